package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

/**
 * Loading starts true so the screen shows progress until the first categories result arrives.
 */
data class BillsPaymentCategoriesUIState(
    val loading: Boolean = true,
    val errorMessage: String? = null,
    val favoriteBillers: List<SampleBillers>? = null,
    val categories: List<SampleCategories>? = null,
    val searchQuery: String? = null,
    val searchingBiller: Boolean = false,
    val searchError: String? = null,
    val searchResult: List<SampleCategories>? = null,
    val searchQueryError: String? = null,
)
