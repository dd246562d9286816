/*
 * Gives access to the cart by pairing server calls with a local cart cache. The calls that return
 * Flow<ApiResult<BaseResponse<…>>> carry server answers in the API envelope. getCartSummary,
 * getCartTotal and getCartSubtotal read the cached cart types instead. The suspending calls write
 * to or clear that cache and must run from a coroutine: saveActiveCart and saveCartItems store
 * server payloads, and the by-code methods change one item, found by its code.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import api.endpoints.ApiResult
import com.bridetix.puregold.cache.CartTotal
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.cache.ItemCartMaster
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.InitializeItemCartResponse
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    fun getCartSummary(): Flow<ItemCartMaster?>
    /**
     * Unlike the other server calls, both the emitted ApiResult and its envelope may be null, so
     * collectors must check each.
     */
    fun getCartItems(): Flow<ApiResult<BaseResponse<GetActiveCartResponse>?>?>
    fun initializeItemCart(initializeItemCartParams: InitializeItemCartParams): Flow<ApiResult<BaseResponse<InitializeItemCartResponse>>>
    fun addToCartItem(addToCartItemParams: AddToCartItemParams): Flow<ApiResult<BaseResponse<Unit>>>
    fun getCartCount(): Flow<ApiResult<BaseResponse<GetCartItemsResponse>>>
    /**
     * Takes a GetActiveCartResponse, the payload type that getCartItems emits, and stores it
     * locally.
     */
    suspend fun saveActiveCart(getActiveCartResponse: GetActiveCartResponse)
    fun scanItemBarcode(params: ScanItemBarcodeParams): Flow<ApiResult<BaseResponse<ProductItem>>>
    suspend fun clearCart()
    /**
     * Despite the name, lowers the locally stored quantity of the item with this code; it returns nothing.
     */
    suspend fun getCartItemByCode(code: String)
    /**
     * Takes the GetCartItemsResponse payload type that getCartCount emits.
     */
    suspend fun saveCartItems(getCartItemsResponse: GetCartItemsResponse)
    fun updateCartItem(updateCartItemParams: UpdateCartItemParams): Flow<ApiResult<BaseResponse<Unit>>>
    fun getCartTotal(): Flow<CartTotal?>
    suspend fun deleteCartItemLocal(code: String)
    suspend fun updateCartItemQuantity(code: String, quantity: Long)
    fun getCartSubtotal(): Flow<List<ItemCartDetail?>?>
    fun deleteCartItem(params: DeleteCartItemParams): Flow<ApiResult<BaseResponse<Unit>>>
}
