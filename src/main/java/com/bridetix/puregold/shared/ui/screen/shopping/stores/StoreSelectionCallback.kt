/*
 * Groups the screen's event handlers into one value for the content composable.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.stores

import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse

/**
 * Only the search and store-click handlers take arguments.
 */
data class StoreSelectionCallback(
    val onBackPressed: () -> Unit,
    val onSearchStore: (String) -> Unit,
    val onClickStore: (GetStoreListResponse) -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickContinue: () -> Unit,
)
