/*
 * Holds the cart screen's state as one immutable value: cart identifiers, store and address
 * selection, the scanned barcode product, the subtotal, and separate loading flags and message
 * fields for the cart, store and item requests.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse

/**
 * Every property defaults to null or false, so ItemCartUIState() is an empty state; new states
 * come from the generated copy(), and equality compares all properties by value, loading flags and
 * messages included.
 */
data class ItemCartUIState (
    val cardNo: String? = null,
    val searchQuery: String? = null,
    val isAPAR: Boolean = false,
    val cartType: String? = null,
    val isSelfCheckout: Boolean = false,
    // Loading States
    val loadingItemCart: Boolean = false,
    val itemCartErrorMessage: String? = null,
    // Store
    val storeName: String? = null,
    val storeCode: String? = null,
    val shippingAddress: Long? = null,
    val address: String? = null,
    val addressCode: Long? = null,
    val refCode: String? = null,
    // Barcode Details
    val barcodeItemDetails: ProductItem? = null,
    // Customer Cart
    val cartState: AddressModel? = null,
    // Store
    val loadingStore: Boolean = false,
    val store: GetStoreListResponse? = null,
    // Sub Total Cart
    val subTotal: Double? = null,
    // Loading State for Items
    val loadingItems: Boolean = false,
    val loadingQuantityIndex: Int? = null,

    val showLoading: Boolean = false,

    val failedMessage: String? = null,

    val errorMessage: String? = null
    )
