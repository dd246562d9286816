/*
 * Holds one immutable snapshot of the bills-payment categories screen: load status and error,
 * favorite billers, categories, and the search query with its validation error, progress flag,
 * result and error. Changes are made by copy.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsCategoryResponse

data class BillsPaymentCategoriesUIState(
    val loading: Boolean = true,
    val errorMessage: String? = null,
    val favoriteBillers: List<FavoriteBiller>? = null,
    val categories: List<GetBillsCategoryResponse>? = null,
    val searchQuery: String? = null,
    val searchingBiller: Boolean = false,
    val searchError: String? = null,
    val searchResult: List<GetBillersResponse>? = null,
    val searchQueryError: String? = null,
)
