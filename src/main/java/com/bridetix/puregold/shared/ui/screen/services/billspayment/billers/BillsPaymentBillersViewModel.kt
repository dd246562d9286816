/*
 * Loads billers for a cached category and publishes them as screen state. On creation it reads the
 * cached category once and, if there is one, saves it in state and starts a fetch. The
 * repository's result stream then moves the state through loading, grouped billers or an error
 * message. All updates go through mutableUiState, and the UI reads them through uiStateFlow.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillersParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.ui.components.VoidCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillsPaymentBillersViewModel(
    private val repository: BillsRepository,
    private val cache: BillsPreferences
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(BillsPaymentBillersUIState())
    val uiStateFlow: StateFlow<BillsPaymentBillersUIState> = mutableUiState.asStateFlow()

    init {
        // Load billers only when a category has been stored
        viewModelScope.launch {
            // first() takes only the current cached value; a null value starts no fetch, so
            // loading stays true.
            cache.observeBills().first()
                ?.let { category ->
                    mutableUiState.update {
                        it.copy(category = category)
                    }
                    // The category is stored before the fetch because loadBillers reads it from
                    // the current state.
                    startLoadingBillers()
                }
        }
    }

    private fun updateErrorMessage(message: String?) {
        mutableUiState.update {
            // Clearing billers keeps an old list from showing beside the error.
            it.copy(loading = false, errorMessage = message, billers = null)
        }
    }

    fun startLoadingBillers() {
        viewModelScope.launch {
            loadBillers()
        }
    }

    suspend fun loadBillers() {
        // Each emission replaces the state; the category is still null if this runs before init
        // stores it.
        repository.getBillers(GetBillersParams(mutableUiState.value.category)).collect { result: ApiResult<BaseResponse<List<GetBillersResponse>>> ->
            when (result) {
                is ApiResult.Success -> applyBillers(result.data?.data)
                is ApiResult.Loading -> showLoading()
                is ApiResult.ApiResultError -> updateErrorMessage(result.data?.message)
                else -> updateErrorMessage(result.error?.message)
            }
        }
    }

    fun showLoading() {
        mutableUiState.update {
            it.copy(loading = true, errorMessage = null, billers = null)
        }
    }

    /**
     * Blank descriptions are dropped before grouping, so first() never sees an empty string. For
     * example, "bayad" and "Bank" both land under 'B', ordered Bank then bayad.
     */
    fun applyBillers(data: List<GetBillersResponse>?) {
        // Group billers by the upper-cased first letter of their description
        val billers = (data ?: emptyList())
            .filterNot { it.description.orEmpty().isBlank() }
            .sortedWith(BillsPaymentBillersDescriptionComparator())
            .groupBy { it.description.orEmpty().first().uppercaseChar() }
        mutableUiState.update {
            it.copy(
                loading = false,
                errorMessage = if(data.isNullOrEmpty()) "No billers found" else null,
                billers = billers
            )
        }
    }

    fun saveCategory(value: String, onSet: VoidCallback) {
        viewModelScope.launch {
            cache.removeBillsPayReceipt(value)
            // onSet runs only after the cache call returns, inside viewModelScope.
            onSet()
        }
    }
}
