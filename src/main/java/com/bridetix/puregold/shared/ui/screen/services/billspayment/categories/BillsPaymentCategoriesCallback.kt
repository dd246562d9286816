/*
 * Groups into one value the nine handlers that ContentEntry receives for back navigation, item and
 * biller clicks, search input, retry, favorites and favorite removal.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

import com.bridetix.puregold.cache.FavoriteBiller

data class BillsPaymentCategoriesCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (String) -> Unit,
    val onClickTryAgain: () -> Unit,
    val onEnterSearchQuery: (String) -> Unit,
    val onSearchBiller: () -> Unit,
    val onCancelSearch: () -> Unit,
    val onClickBiller: (String) -> Unit,
    val onClickFavorite: (String) -> Unit,
    val onRemoveBiller: (FavoriteBiller) -> Unit
) {
}
