/*
 * Fills the transaction detail screen by picking a data source from the transaction type and
 * copying each emitted value into one immutable state. onTransactionSelected is the entry point.
 * Bills-pay transactions stream the cached receipt, and wallet transactions stream the activity
 * for a reference key. Both collectors run in viewModelScope and stop when the ViewModel is
 * cleared.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.cache.WalletActivity
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class TransactionDetailViewModel(
    private val billsPayCache: BillsPreferences,
    private val repository: WalletRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(TransactionDetailUIState())
    val state: StateFlow<TransactionDetailUIState> = mutableState.asStateFlow()

    /**
     * Each call starts another collector that runs until the ViewModel is cleared. Every later
     * receipt emission, including null, replaces billsPayDetail.
     */
    fun loadBillsPayments() {
        viewModelScope.launch {
            billsPayCache.observeBillsPayReceipt().collect { response ->
                updateBillsPayDetail(response)
            }
        }
    }

    fun loadWalletActivity(value: String) {
        viewModelScope.launch {
            repository.getWalletActivity(value).collect { response ->
                updateWalletActivity(response)
            }
        }
    }

    private fun updateBillsPayDetail(response: GetBillsPaymentsResponse?) {
        // update retries the copy against the latest value, so a walletActivity write from the
        // other collector is not overwritten.
        mutableState.update {
            it.copy(
                billsPayDetail = response
            )
        }
    }

    private fun updateWalletActivity(response: WalletActivity) {
        println("Transaction detail: $response")
        mutableState.update {
            it.copy(
                walletActivity = response
            )
        }
    }

    fun onTransactionSelected(type: String, referenceKey: String?) {
        // Matches the raw string against enum constant names; any other type leaves the state
        // unchanged.
        when (type) {
            TransactionType.BillsPayType.name -> {
                loadBillsPayments()
            }
            TransactionType.PWalletType.name -> {
                loadWalletActivity(referenceKey ?: "")
            }
        }
    }
}
