/*
 * Drives the bills-payment categories screen through one MutableStateFlow of
 * BillsPaymentCategoriesUIState, which every method changes by copy. On creation, two coroutines
 * collect repository flows: one fills favoriteBillers, and the other fills categories along with
 * the loading and error flags. Search uses setSearchQuery, then searchBillers, which checks the
 * query length and maps each repository result onto the search fields. The other methods delegate
 * to BillsRepository or BillsPreferences, then call back when their coroutine finishes.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostSearchBillerParams
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillsPaymentCategoriesViewModel(
    private val accountRepository: AccountRepository,
    private val billsRepository: BillsRepository,
    private val billsPreferences: BillsPreferences
) :
    ViewModel() {

    /**
     * Starts with loading = true, so the screen reports loading until the category flow emits a
     * result that is not Loading.
     */
    private val _uiState: MutableStateFlow<BillsPaymentCategoriesUIState> =
        MutableStateFlow(BillsPaymentCategoriesUIState())

    val uiState = _uiState.asStateFlow()

    /**
     * Both collectors run side by side in viewModelScope until the ViewModel is cleared, and
     * neither waits for the other.
     */
    init {
        observeFavoriteBillers()
        observeCategories()
    }

    // Reads the current account once, then follows the billers for its entity id
    private fun observeFavoriteBillers() {
        viewModelScope.launch {
            val deviceId = accountRepository.observeStoredCustomerAccount().first()
            // With no stored account, the safe call gives null, and toString turns that into the
            // string "null", which is passed as the id.
            billsRepository.observeBillers(deviceId?.entityId.toString()).collect { data ->
                _uiState.update {
                    it.copy(
                        favoriteBillers = data
                    )
                }
            }
        }
    }

    private fun observeCategories() {
        viewModelScope.launch {
            // ApiResultError empties categories but keeps errorMessage, while Error keeps the
            // previous categories and only sets the message.
            billsRepository.observeFavoriteBillers().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _uiState.update {
                            it.copy(
                                loading = false,
                                categories = result.data?.data
                            )
                        }
                    }

                    is ApiResult.ApiResultError -> {
                        _uiState.update {
                            it.copy(
                                loading = false,
                                categories = listOf()
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        _uiState.update {
                            it.copy(
                                loading = false,
                                errorMessage = result.error?.message,
                            )
                        }

                    }

                    is ApiResult.Loading -> {
                        // Loading clears both the message and the list, so a repeat load starts
                        // from an empty screen.
                        _uiState.update {
                            it.copy(
                                loading = true,
                                errorMessage = null,
                                categories = listOf()
                            )
                        }
                    }
                }
            }
        }
    }

    fun toggleFavorite(id: Int) {
        viewModelScope.launch {
            // The repository's first parameter keeps its default value
            billsRepository.toggleFavorite(billerId = id)
        }

    }

    fun searchBillers() {
        // runSearch suspends while it collects, so it needs a coroutine, and viewModelScope
        // cancels that coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            return@launch runSearch()
        }
    }

    suspend fun runSearch() {
        val query = _uiState.value.searchQuery?:""
        // A query of three characters or fewer is rejected: "abc" sets searchQueryError, while
        // "abcd" goes on. A null query counts as "" and is rejected.
        if (query.length <= 3) {
            _uiState.update {
                it.copy(searchQueryError = "Search query must be at least 4 characters")
            }
            return@runSearch
        }
        val request = PostSearchBillerParams(
            biller = query
        )
        // debounce(500) drops any emission that is followed by another within 500 ms and still
        // delivers the last one, so a quick Loading then Success yields only Success.
        billsRepository.searchBillers(request).debounce(500).collect {
            when (it) {
                is ApiResult.Success -> {
                    setSearchResult(it.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setSearchError(it.data?.message)
                }

                is ApiResult.Error -> {
                    setSearchError(it.error?.message)
                }

                is ApiResult.Loading -> startSearching()
            }
        }
    }

    suspend fun startSearching() {
        _uiState.update {
            it.copy(searchingBiller = true)
        }
        // After raising the flag, this suspends the collector for one second, which holds back
        // handling of later results.
        delay(1000)
    }

    /**
     * Both result setters lower searchingBiller, which ends the progress state raised by
     * startSearching.
     */
    fun setSearchResult(data: List<GetBillersResponse>?) {
        _uiState.update {
            it.copy(
                searchResult = data,
                searchingBiller = false
            )
        }
    }

    fun setSearchError(msg: String?) {
        _uiState.update {
            it.copy(
                searchError = msg,
                searchingBiller = false
            )
        }
    }

    /**
     * Editing the query also clears searchQueryError, so an old length message goes away as the
     * user types.
     */
    fun setSearchQuery(value: String) {
        _uiState.update {
            it.copy(searchQuery = value, searchQueryError = null)
        }
    }

    fun clearSearchQuery() {
        _uiState.update {
            it.copy(searchQuery = null, searchQueryError = null)
        }
    }

    /**
     * onSet runs only after the preference removal returns and searchQuery is cleared, on
     * viewModelScope's main dispatcher.
     */
    fun saveSearchQuery(value: String, onSet: () -> Unit) {
        viewModelScope.launch {
            billsPreferences.removeBillsPayReceipt(value)
            _uiState.update {
                it.copy(searchQuery = null)
            }
            onSet.invoke()
        }
    }

    /**
     * onSet runs in the same coroutine after clearBill returns.
     */
    fun saveBillerPreference(value: String, onSet: () -> Unit) {
        viewModelScope.launch {
            billsPreferences.clearBill(value)
            onSet.invoke()
        }
    }

}
