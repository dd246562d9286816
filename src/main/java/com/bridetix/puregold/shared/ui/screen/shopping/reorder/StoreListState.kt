/*
 * Store data for the reorder screen: the full store list, a second list of the same type named
 * filter, the selected store, and separate loading and error fields.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse

data class StoreListState(
    val loading: Boolean = false,
    val error: String? = null,
    val selectedStore: GetStoreListResponse? = null,
    val stores: List<GetStoreListResponse>? = null,
    val filter: List<GetStoreListResponse>? = null,
)
