/*
 * Drives a transactions screen with two tabs, wallet transactions and bills payments, kept in one
 * TransactionUIState exposed as state, plus one-shot navigation events on eventFlow. Construction
 * launches refreshWallet, which snapshots the stored login and customer, then collects wallet
 * details, saving them through the repository before filling walletState. Bills load lazily:
 * onEvent fetches them only when switching to BillsPayType with no bills held. Filtering and
 * searching only recompute the filtered list from already loaded transactions, and openBillDetail
 * saves the chosen bill before emitting its navigation event.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.ui.navigation.RouteTransactionDetail
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransactionsViewModel(
    private val billsPay: BillsPreferences,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val repository: WalletRepository,
    private val billsPayRepository: BillsRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow(TransactionUIState())
    /**
     * Has no replay, so a navigation event emitted while nothing collects eventFlow is lost.
     */
    private val events = MutableSharedFlow<NavigationEvent>()
    val state = uiState.asStateFlow()
    val eventFlow = events.asSharedFlow()

    init {
        refreshWallet()
    }

    suspend fun loadBills() {
        // collect suspends until the repository flow completes, so loadBills returns only after
        // the last result has been applied.
        billsPayRepository.observeBillerCategories().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    setBills(result.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    setBillsError(result.data?.message)
                }
                is ApiResult.Loading -> {
                    // Runs inside the collector, so its one second delay holds back handling of
                    // the next emitted result.
                    showBillsLoading()
                }
                else -> setBillsError(result.error?.message)

            }
        }
    }
    suspend fun loadWalletDetails() {
        // Uses first() on each stored flow, taking a one-time snapshot rather than following later
        // login or account changes.
        val email = loginRepository.observeLogin().first()
            ?.userAttributes
            .orEmpty()
            .getAttributeValue("email") as String?

        val customer = accountRepository.observeStoredCustomerAccount().first()
        // Email and wallet id are set before the request, so they show even when the wallet call
        // fails.
        uiState.update { it.copy(email = email, walletID = customer?.walletId) }

        // A missing customer or kycTransactionId becomes an empty string instead of skipping the
        // request.
        val kyc = customer?.kycTransactionId.orEmpty()

        repository.getWalletDetails(kyc).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    applyWalletDetails(result.data?.data)
                }
                is ApiResult.Loading -> {
                    showWalletLoading()
                }
                is ApiResult.ApiResultError -> updateMessage(result.data?.message)
                else -> updateMessage(result.error?.message)
            }
        }
    }

    /**
     * Puts the same list in transactions and filtered and clears error and loading; the stored
     * search text is left as is, so the screen shows all bills while the old query stays in the
     * field.
     */
    suspend fun setBills(filterList :List<GetBillsPaymentsResponse>?) {
        uiState.update {
            it.copy(
                billsPayState = it.billsPayState.copy(
                    transactions = filterList,
                    filtered = filterList,
                    error = null,
                    loading = false
                )
            )
        }
    }

    suspend fun applyWalletDetails(wallet: GetWalletDetailsResponse?) {
        // A null wallet or transaction list is saved as an empty list, while walletState below
        // gets the raw value, which may stay null.
        val list = wallet?.transactions ?: emptyList()

        val model = PWalletDetailsModel(
            currency = wallet?.currency,
            currentBalance = wallet?.currentBalance,
            eKycStatus = wallet?.eKycStatus,
            email = wallet?.email,
            firstName = wallet?.firstName,
            lastName = wallet?.lastName,
            monthlyCashinAmount = wallet?.monthlyCashinAmount,
            pWalletStat = wallet?.pWalletStat,
            walletId = wallet?.walletId
        )

        // Persisting happens before the state update, so a throwing save leaves walletState
        // unchanged.
        repository.saveWalletDetails(model)
        repository.saveTransactions(list)

        uiState.update {
            it.copy(
                walletState = it.walletState.copy(
                    transactions =  wallet?.transactions,
                    filtered = wallet?.transactions,
                    loading = false,
                    error = null,

                )
            )
        }

    }

    fun fetchBills() {
        viewModelScope.launch {
            loadBills()
        }
    }

    fun refreshWallet() {
        viewModelScope.launch {
            loadWalletDetails()
        }
    }

    fun filterByCode(code: String) {
        viewModelScope.launch {
            // "All" restores the full list, including a null list. Any other code keeps only items
            // whose transactionCode equals it; for codes [A, B, A] and code A, two items remain.
            // Null items are dropped.
            if (code == "All") {
                val transactions = uiState.value.walletState.transactions
                uiState.update { state ->
                    state.copy(
                        walletState = state.walletState.copy(
                            filter = code,
                            filtered = transactions
                        )
                    )
                }
            } else {
                // Transactions are read outside update, so the filter uses the list held at the
                // time of the call.
                val transactions = uiState.value.walletState.transactions.orEmpty()
                uiState.update { state ->
                    val filtered = transactions
                        .filter { it?.transactionCode == code }
                    state.copy(
                        walletState = state.walletState.copy(
                            filter = code,
                            filtered = filtered
                        )
                    )
                }
            }
        }
    }

    /**
     * Matching uses the trimmed query case-insensitively, but the untrimmed query is stored. A
     * blank query keeps every item with a non-null description, items without one are always
     * excluded, and null transactions give a null filtered list.
     */
    fun searchBills(query: String) {
        uiState.update { state ->
            val q = query.trim()
            val filtered = state.billsPayState.transactions
                ?.filter { it?.description?.contains(q, ignoreCase = true) == true }
            state.copy(
                billsPayState = state.billsPayState.copy(
                    search = query,
                    filtered = filtered
                )
            )
        }
    }
     /**
      * The bill is saved to preferences before the event is emitted, and the route carries an
      * empty id with the bills type name.
      */
     fun openBillDetail(value: GetBillsPaymentsResponse?) {
        viewModelScope.launch {
            billsPay.saveBillsPayments(value)
            events.emit(NavigationEvent(RouteTransactionDetail(id = "" , type = TransactionType.BillsPayType.name)))
        }
    }

    suspend fun setBillsError(message: String?) {
        uiState.update {
            it.copy(billsPayState = it.billsPayState.copy(
                error = message,
                loading = false
            ))
        }
    }


     /**
      * The type is updated first, so the tab switches even when no fetch follows.
      */
     fun onEvent(value: TransactionType) {
        uiState.update { it.copy(transactionType = value) }
        when (value) {
            // A null or empty bills list triggers another fetch each time the bills tab is chosen,
            // so an empty result is retried.
            TransactionType.BillsPayType -> if (uiState.value.billsPayState.transactions.isNullOrEmpty()) fetchBills()
            TransactionType.PWalletType -> Unit
        }
    }

    /**
     * Only sets loading; the later success or error update clears it.
     */
    suspend fun showBillsLoading() {
        uiState.update { it.copy(billsPayState = it.billsPayState.copy(loading = true)) }
        delay(1_000)
    }

    /**
     * Sets the wallet error and stops loading but keeps the transactions already shown.
     */
    private fun updateMessage(message: String?) {
        uiState.update {
            it.copy(walletState = it.walletState.copy(
                error = message,
                loading = false
            ))
        }
    }
    private suspend fun showWalletLoading() {
        uiState.update { it.copy(walletState = it.walletState.copy(loading = true)) }
        delay(1_000)
    }

}
