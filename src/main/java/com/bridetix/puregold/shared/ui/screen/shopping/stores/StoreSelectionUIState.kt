/*
 * Holds everything the store selection screen renders as one immutable snapshot. Every field has a
 * default, so a bare constructor call, as in the preview, gives an empty state with nothing
 * loading.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.stores

import app.checkout.AddressModel
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.cache.ShippingAddress
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse

/**
 * Every field is a val, so an update means a new instance, for example through the data class
 * copy. The three Boolean flags default to false and the rest to null, so readers must handle each
 * absent value.
 */
data class StoreSelectionUIState(
    val shippingAddress: ShippingAddress? = null,
    val currentStore: GetStoreListResponse? = null,
    val cartList: List<ItemCartDetail?>? = null,
    val subTotal: Double? = null,
    val cartType: AddressModel? = null,
    val addressId: String? = null,
    val loadingStores: Boolean = false,
    val activeCartService: String? = null,
    val storeError: String? = null,
    val searchValue: String? = null,
    val searchErrorMessage: String? = null,
    val filteredList: List<GetStoreListResponse>? = null,
    val storeList: List<GetStoreListResponse>? = null,
    val selectedStore: GetStoreListResponse? = null,
    val hasCart: Boolean = false,
    val showChangeStoreConfirmation: Boolean = false,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
