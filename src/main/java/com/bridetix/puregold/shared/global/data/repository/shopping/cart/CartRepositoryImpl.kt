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
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartRepositoryImpl(
    private val database: ItemCartManagementQueries,
    private val httpClient: HttpClient,
): CartRepository {

    /**
     * Re-emits whenever the master table changes; emits null while no active cart is saved.
     */
    override fun getCartSummary(): Flow<ItemCartMaster?> {
        return database.cartMasterList().asFlow().map { it.executeAsOneOrNull() }
    }

    override fun getCartItems(): Flow<Result<GetCartItemsResponse>> {
        return api(httpClient) {
            get(ApiRoutes.CART_ITEMS)
        }
    }

    override fun initializeItemCart(body: InitializeItemCartParams): Flow<Result<InitializeItemCartResponse>> {
        return api(httpClient) {
            post(path = ApiRoutes.INITIALIZE_ITEM_CART) {
                setBody(body = body)
            }
        }
    }

    override fun addToCartItem(body: AddToCartItemParams): Flow<Result<AddToCartItemResponse>> {
        return api(httpClient){
            post(path = ApiRoutes.ADD_TO_CART) {
                setBody(body = body)
            }
        }
    }

    override fun getCartCount(): Flow<Result<GetCartItemCountResponse>> {
        return api(httpClient) {
            get(path = ApiRoutes.CART_ITEM_COUNT)
        }
    }

    override suspend fun saveActiveCart(getActiveCart: GetActiveCartResponse) {
        // Delete and insert run in one transaction so observers of cartMasterList never see zero
        // or two masters; executeAsOneOrNull in getCartSummary relies on at most one row.
        database.transaction {
            database.deleteAllMasters()

            // String templates turn a null field into the text "null" rather than failing, so the
            // master row always gets non-null strings.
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

    override fun scanItemBarcode(body: ScanItemBarcodeParams): Flow<Result<ScanItemBarcodeResponse>>{
        // Type arguments are given explicitly here, unlike the other calls, where they are
        // inferred from the return type.
        return api<ScanItemBarcodeParams, ScanItemBarcodeResponse>(httpClient) {
            post(ApiRoutes.SCAN_ITEM_BARCODE) {
                setBody(body = body)
            }
        }
    }

    override suspend fun clearCart() {
        // Masters and details are cleared together so a cart summary never outlives its items, or
        // the reverse.
        database.transaction {
            database.deleteAllMasters()
            database.deleteAllDetails()
        }
    }

    /**
     * Despite the name this returns nothing and lowers the stored quantity for the sku.
     */
    override suspend fun getCartItemByCode(sku: String) {
        database.transaction {
            database.decrementQuantity(sku = sku)
        }
    }

    override suspend fun saveCartItems(getCartItems: GetCartItemsResponse) {

        database.transaction {

            // Details are rebuilt from the response as a whole, so local rows for skus the server
            // no longer returns do not survive.
            database.deleteAllDetails()

            (getCartItems.items ?: emptyList()).forEach { itemData ->

                itemData?.let { item ->

                    val sku = item.sku ?: ""

                    // Looked up after deleteAllDetails in the same transaction, so a match can
                    // only be an earlier item in this response with the same sku; repeats are
                    // merged into one row.
                    val matchedItem = database.getCartItem(sku = sku).executeAsOneOrNull()

                    if(matchedItem == null) {
                        database.insertCartItem(
                            sku = sku,
                            cartReferenceNo = "${getCartItems.cartReferenceNo}",
                            cartId = "${item.cartUuid}",
                            category = item.category ?: "",
                            description = item.description ?: "",
                            quantity = item.quantity?.toLong(),
                            price = item.price?.toDouble(),
                            maxQuantity = BalanceParser.maxQuantityOf(maxQuantity = item.maxQuantity),
                            itemUrl = item.itemUrl ?: ""
                        )
                    }else{

                        // Quantities of a repeated sku are summed: two entries of 2 and 3 for one
                        // sku leave a single row with quantity 5.
                        val quantity = BalanceParser.quantityOf(item.quantity)

                        // Adds the incoming quantity to the one already stored for this sku
                        val updateQuantity = quantity + BalanceParser.storedQuantityOf(matchedItem.quantity)

                        database.updateQuantity(quantity = updateQuantity,sku =  sku)
                    }
                }
            }

        }

    }

    override fun updateCartItem(body: UpdateCartItemParams): Flow<Result<Unit>> {
        return api(httpClient) {
            put(path = ApiRoutes.UPDATE_CART_ITEM) {
                setBody(body = body)
            }
        }
    }

    /**
     * Emits null when the total query yields no row.
     */
    override fun getCartTotal(): Flow<String?> {
        return database.cartTotal().asFlow().map { it.executeAsOneOrNull() }
    }

    /**
     * Despite the name this raises the stored quantity for the sku rather than removing the row.
     */
    override suspend fun deleteCartItemLocal(sku: String) {
        database.transaction {
            database.incrementQuantity(sku = sku)
        }
    }

    override suspend fun updateCartItemQuantity(sku: String, quantity: Long) {
        database.transaction {
            database.updateQuantity(
                quantity = quantity,
                sku = sku
            )
        }
    }

    override fun getCartSubtotal(): Flow<List<PlaceOrderSummary?>?> {
        return database.cartItems().asFlow().map { it.executeAsList() }
    }

    override fun deleteCartItem(body: DeleteCartItemParams): Flow<Result<Unit>> {
        return api(httpClient) {
            delete(path = ApiRoutes.DELETE_CART_ITEM) {
                setBody(body = body)
            }
        }
    }
}
