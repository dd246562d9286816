/*
 * Keeps the buy-load form in a MutableStateFlow and one-shot navigation in a MutableSharedFlow.
 * Every form setter goes through updateForm, which recomputes enablePayButton from the number and
 * loadAmount. Providers load when the view model is created and again whenever the option changes.
 * Data promos load when a provider is picked under the data option. next checks the number, builds
 * a JaldeTiaReceiptModel, saves it through preferences, and only then emits Navigate, so the
 * payment screen opens after the receipt is stored.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaPayment
import contact.ProfileSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The buy load form: the number, the load type and network, and the load (a regular amount or a data
 * promo). Next saves the load as the receipt in progress, which JaldeTiaPaymentViewModel reads, and
 * opens the payment.
 */
class JaldeTiaViewModel(
    private val preferences: JaldeTiaPreferences,
    private val accountRepository: AccountRepository,
    private val jaldeTiaRepository: JaldeTiaRepository,
    private val paymentRepository: PaymentRepository,
    private val walletRepository: WalletRepository,
    private val membershipRepository: MembershipRepository,
    private val profileSource: ProfileSource,
) : ViewModel() {
    /**
     * Starts with the regular option selected, so the first provider request from init uses the
     * regular type.
     */
    private val mutableState = MutableStateFlow(
        JaldeTiaUIState(
            loadOptions = listOf(JaldeTiaOption.RegularLoadOption, JaldeTiaOption.DataLoadOption),
            loadType = JaldeTiaOption.RegularLoadOption,
        )
    )
    val uiState: StateFlow<JaldeTiaUIState> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while the screen is not collecting is not delivered later.
     */
    private val mutableEvents = MutableSharedFlow<JaldeTiaEvent>()
    val events: SharedFlow<JaldeTiaEvent> = mutableEvents.asSharedFlow()

    init {
        loadNetworkProviders()
    }

    fun setMobileNo(mobileNo: String) = updateForm { it.copy(mobileNo = mobileNo) }

    fun setLoadOption(option: JaldeTiaOption) {
        // The provider and data selections belong to the old option, so they are cleared here. The
        // state update comes first, so loadNetworkProviders reads the new loadType.
        updateForm { it.copy(loadType = option, selectedNetworkProvider = null, selectedDataLoad = null, dataLoadState = DataLoadState()) }
        loadNetworkProviders()
    }

    fun selectLoadType(loadType: String) = updateForm { it.copy(selectedLoadType = loadType) }

    /**
     * A chip and a typed amount exclude each other. For example, picking the 50 chip and then
     * typing "75" clears the chip and leaves 75.
     */
    fun selectRegularLoad(amount: JaldeTiaAmount) = updateForm { it.copy(selectedRegularLoad = amount, regularLoadAmount = null) }

    fun enterRegularLoad(amount: String) = updateForm { it.copy(regularLoadAmount = amount, selectedRegularLoad = null) }

    fun selectCommercialLoad(load: LoadAmount) =
        updateForm { it.copy(commercialLoadState = it.commercialLoadState.copy(selectedLoad = load)) }

    fun selectDataLoad(load: GetDataLoadResponse) = updateForm { it.copy(selectedDataLoad = load) }

    fun selectNetworkProvider(provider: GetLoadNetworkProviderResponse) {
        // Promos depend on the network, so the chosen promo is dropped. The update comes first, so
        // loadDataLoads reads the new provider.
        updateForm { it.copy(selectedNetworkProvider = provider, selectedDataLoad = null) }
        if (uiState.value.loadType == JaldeTiaOption.DataLoadOption) loadDataLoads()
    }

    /** The networks offering the chosen option ("regular" or "data", as the option prints). */
    fun loadNetworkProviders() {
        // The option's toString, lowercased, is the type sent to the repository.
        val type = uiState.value.loadType.toString().lowercase()
        viewModelScope.launch {
            // Each emission replaces networkProvidersState. Loading keeps the current providers
            // and sets the loading flag. Success installs the list, with null treated as empty.
            // Either error replaces the list with just the message.
            jaldeTiaRepository.getLoadNetworkProviders(type).collect { result ->
                mutableState.update { state ->
                    state.copy(
                        networkProvidersState = when (result) {
                            is ApiResult.Loading -> state.networkProvidersState.copy(loading = true, error = null)
                            is ApiResult.Success -> LoadNetworkProvidersState(providers = result.data?.data.orEmpty())
                            is ApiResult.ApiResultError -> LoadNetworkProvidersState(error = result.data?.message)
                            is ApiResult.Error -> LoadNetworkProvidersState(error = result.error?.message)
                        }
                    )
                }
            }
        }
    }

    /** The data promos of the chosen network. */
    fun loadDataLoads() {
        // Returns without a request when no provider is chosen or its telco is null.
        val provider = uiState.value.selectedNetworkProvider?.telco ?: return
        val type = uiState.value.loadType.toString().lowercase()
        viewModelScope.launch {
            // Follows the same mapping as the provider load, but updates dataLoadState.
            jaldeTiaRepository.getDataLoads(type, provider).collect { result ->
                mutableState.update { state ->
                    state.copy(
                        dataLoadState = when (result) {
                            is ApiResult.Loading -> state.dataLoadState.copy(loading = true, error = null)
                            is ApiResult.Success -> DataLoadState(dataLoads = result.data?.data.orEmpty())
                            is ApiResult.ApiResultError -> DataLoadState(error = result.data?.message)
                            is ApiResult.Error -> DataLoadState(error = result.error?.message)
                        }
                    )
                }
            }
        }
    }

    /** Fills the number from a contact the user picks. */
    fun pickContact() {
        viewModelScope.launch {
            // requestContact suspends until the user picks a contact. A null result leaves the
            // form unchanged.
            val contact = profileSource.requestContact() ?: return@launch
            // Goes through updateForm, so Next's enabled state updates with the new number.
            updateForm { it.copy(mobileNo = contact.getMobileNumber(), contactMobileNo = contact.getMobileNumber()) }
        }
    }

    /**
     * Bypasses updateForm, because the enabled state does not depend on the error message.
     */
    fun clearError() = mutableState.update { it.copy(errorMessage = null) }

    /** Saves the chosen load for the payment screen and opens it. */
    fun next() {
        val state = uiState.value
        // The number passes through padLeftTo11 before the check. The pattern requires exactly 11
        // digits starting with 09, so "09171234567" passes and "08171234567" fails.
        val mobileNo = state.mobileNo.padLeftTo11()
        // On failure only errorMessage is set; nothing is saved or emitted.
        if (!mobileNo.matches(Regex("09\\d{9}"))) {
            mutableState.update { it.copy(errorMessage = "Please enter a valid mobile number.") }
            return
        }
        // product is the promo's command for data loads and null otherwise; the amount comes from
        // loadAmount.
        val receipt = JaldeTiaReceiptModel(
            amount = loadAmount(state),
            mobileNo = mobileNo,
            loadType = state.loadType?.type,
            product = state.selectedDataLoad?.command,
            dataLoadType = state.selectedLoadType,
        )
        // The receipt is saved before the event is emitted, so it is stored before the payment
        // screen opens.
        viewModelScope.launch {
            preferences.saveJaldeTiaReceipt(receipt)
            mutableEvents.emit(JaldeTiaEvent.Navigate(RouteJaldeTiaPayment))
        }
    }

    /**
     * For data, the promo's amount string is parsed, and a non-numeric string gives null. For
     * commercial, the chosen load's amount is used. Otherwise the chip amount comes first, then
     * the typed text, so "12.5" gives 12.5 and "abc" gives null.
     */
    private fun loadAmount(state: JaldeTiaUIState): Double? = when (state.loadType) {
        JaldeTiaOption.DataLoadOption -> state.selectedDataLoad?.amount?.toDoubleOrNull()
        JaldeTiaOption.CommercialLoadOption -> state.commercialLoadState.selectedLoad?.amount
        else -> state.selectedRegularLoad?.amount ?: state.regularLoadAmount?.toDoubleOrNull()
    }

    /** Applies a form change; Next is enabled once the number and a load are given. */
    private fun updateForm(change: (JaldeTiaUIState) -> JaldeTiaUIState) {
        // Next is enabled when the number is not blank and the amount is above zero, with null
        // counting as zero. A typed "0" keeps it disabled; "20" with a number entered enables it.
        mutableState.update { state ->
            val changed = change(state)
            changed.copy(enablePayButton = !changed.mobileNo.isNullOrBlank() && (loadAmount(changed) ?: 0.0) > 0)
        }
    }
}
