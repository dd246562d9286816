/*
 * Keeps a shopping cart in step between the server and a local SQLDelight store. Server calls are
 * wrapped in cold flows that run over the HTTP client when collected. Server data is written
 * locally only when callers pass it to saveActiveCart and saveCartItems. Local reads are flows
 * that re-run their query whenever the backing tables change. The single database queries object
 * is the state every local method shares, so a write made through one method reaches the summary,
 * total and subtotal flows.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import app.cash.sqldelight.coroutines.asFlow
import app.util.BalanceParser
import com.bridetix.puregold.cache.ItemCartManagementQueries
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import io.ktor.client.HttpClient
import api.endpoints.ApiResult
import com.bridetix.puregold.cache.CartTotal
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.cache.ItemCartMaster
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.InitializeItemCartResponse
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartRepositoryImpl(
    private val database: ItemCartManagementQueries,
    private val httpClient: HttpClient,
): CartRepository {

    /**
     * Re-queries each time the master table changes and emits null when no master row exists, such
     * as after clearCart.
     */
    override fun getCartSummary(): Flow<ItemCartMaster?> {
        return database.getItemCartMasterList().asFlow().map { it.executeAsOneOrNull() }
    }

    /**
     * The active cart (its store, type and reference); the callers read it as the cart's header.
     */
    override fun getCartItems(): Flow<ApiResult<BaseResponse<GetActiveCartResponse>?>?> {
        // A new ActiveCartContinuation is built for each collection and invoked with that
        // collector, so each collector triggers its own request.
        return flow { ActiveCartContinuation(httpClient)(this) }
    }

    override fun initializeItemCart(body: InitializeItemCartParams): Flow<ApiResult<BaseResponse<InitializeItemCartResponse>>> {
        // Nothing is sent until the flow is collected, and collecting it twice runs the request
        // twice; the same holds for the other server flows here.
        return flow { initializeItemCartRequest(httpClient, body) }
    }

    override fun addToCartItem(body: AddToCartItemParams): Flow<ApiResult<BaseResponse<Unit>>> {
        return flow { addToCartSafe(httpClient, body) }
    }

    /**
     * The cart's items; the callers save them locally and count them.
     */
    override fun getCartCount(): Flow<ApiResult<BaseResponse<GetCartItemsResponse>>> {
        return flow { getCartItemsRequest(httpClient) }
    }

    override suspend fun saveActiveCart(getActiveCart: GetActiveCartResponse) {
        // The old master is deleted before the new one is inserted (the queries suspend, so no
        // transaction wraps them); executeAsOneOrNull in getCartSummary relies on at most one row.
        run {
            database.deleteAllMasters()

            // String templates turn a null field into the text "null", so a cart with no branch
            // name stores "null" rather than an empty value.
            val cartReferenceNo = "${getActiveCart.cartReferenceNo}"
            val shippingAddress = "${getActiveCart.shippingAddress}"
            val storeCode = "${getActiveCart.storeCode}"
            val cartType = "${getActiveCart.cartType}"
            val branchName = "${getActiveCart.branchName}"

            database.insertCartMaster(
                cartReferenceNo = cartReferenceNo,
                shippingAddress = shippingAddress,
                storeCode = storeCode,
                cartType = cartType,
                branchName = branchName
            )
            println("Active cart has been save to local.")
        }
    }

    override fun scanItemBarcode(body: ScanItemBarcodeParams): Flow<ApiResult<BaseResponse<ProductItem>>>{
        return flow { scanItemBarcodeRequest(httpClient, body) }
    }

    override suspend fun clearCart() {
        run {
            // Masters and details are both emptied; afterwards getCartSummary emits null and
            // getCartSubtotal emits an empty list.
            database.deleteAllMasters()
            database.deleteAllDetails()
        }
    }

    override suspend fun getCartItemByCode(sku: String) {
        run {
            // Runs the decrementQuantity query for this sku and returns nothing; callers see the
            // result through the local read flows.
            database.decrementQuantity(sku = sku)
        }
    }

    override suspend fun saveCartItems(getCartItems: GetCartItemsResponse) {

        run {

            // Details are cleared even when the response has no items, leaving the local cart
            // empty; null entries in the list are skipped below.
            database.deleteAllDetails()

            (getCartItems.items ?: emptyList()).forEach { itemData ->

                itemData?.let { item ->

                    val sku = item.sku ?: ""

                    // Looked up after deleteAllDetails, so a match can
                    // only be an earlier item in this response with the same sku; repeats are
                    // merged into one row.
                    val matchedItem = database.getCartItem(sku = sku).executeAsOneOrNull()

                    // Items without a sku are stored under an empty sku, so all of them fold into
                    // one row.
                    if(matchedItem == null) {
                        database.insertCartItem(
                            sku = sku,
                            cartReferenceNo = "${getCartItems.cartReferenceNo}",
                            cartUuid = "${item.cartUuid}",
                            category = item.category ?: "",
                            description = item.description ?: "",
                            quantity = item.quantity?.toLong(),
                            price = item.price?.toDouble(),
                            maxQuantity = BalanceParser.maxQuantityOf(maxQuantity = item.maxQuantity).toLong(),
                            itemUrl = item.itemUrl ?: ""
                        )
                    }else{

                        // Example, assuming quantityOf and storedQuantityOf return the given
                        // numbers: sku "A" arrives with quantity 2 and then 3, so the second pass
                        // stores 3 + 2 = 5.
                        val quantity = BalanceParser.quantityOf(item.quantity)

                        // Adds the incoming quantity to the one already stored for this sku
                        val updateQuantity = quantity + BalanceParser.storedQuantityOf(matchedItem.quantity)

                        database.updateQuantity(quantity = updateQuantity,sku =  sku)
                    }
                }
            }

        }

    }

    override fun updateCartItem(body: UpdateCartItemParams): Flow<ApiResult<BaseResponse<Unit>>> {
        return flow { updateCartItem(httpClient, body) }
    }

    override fun getCartTotal(): Flow<CartTotal?> {
        // Emits null when the total query yields no row.
        return database.getItemCartTotal().asFlow().map { it.executeAsOneOrNull() }
    }

    override suspend fun deleteCartItemLocal(sku: String) {
        run {
            // Runs the incrementQuantity query for this sku, with no server call.
            database.incrementQuantity(sku = sku)
        }
    }

    override suspend fun updateCartItemQuantity(sku: String, quantity: Long) {
        run {
            // Overwrites the stored quantity with the given value rather than adding to it, unlike
            // the merge in saveCartItems.
            database.updateQuantity(
                quantity = quantity,
                sku = sku
            )
        }
    }

    override fun getCartSubtotal(): Flow<List<ItemCartDetail?>?> {
        // executeAsList gives an empty list, never null, when there are no detail rows.
        return database.getCartItems().asFlow().map { it.executeAsList() }
    }

    override fun deleteCartItem(body: DeleteCartItemParams): Flow<ApiResult<BaseResponse<Unit>>> {
        // A fresh DeleteCartItemRequest is made per collection and its invoke runs inside the
        // flow's collector scope.
        return flow { with(DeleteCartItemRequest(httpClient, body)) { invoke() } }
    }
}
