/*
 * Drives a card-linking screen: submit checks that a number was entered, asks the membership
 * repository to link it, then writes the number into the stored customer account. A linking
 * success becomes an internal event whose collector, started in init, fetches the card's details,
 * saves them when present and emits a one-time navigation signal. Loading and error fields are set
 * from each repository result, and each call reads the card number current at that moment.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.membership.LinkLoyaltyCardParams
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LinkMembershipViewModel(
    private val accountRepository: AccountRepository,
    private val repository: MembershipRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(LinkMembershipUIState())
    /**
     * With no replay or buffer, emit suspends until the collector started in init has taken the
     * event.
     */
    private val _events = MutableSharedFlow<LinkMembershipEvent>()
    /**
     * Having no replay, a success emitted while nothing collects navigation is dropped.
     */
    private val _navigation = MutableSharedFlow<LinkMembershipSuccess>()

    val state: StateFlow<LinkMembershipUIState> = _uiState.asStateFlow()
    val navigation: SharedFlow<LinkMembershipSuccess> = _navigation.asSharedFlow()

    init {
        // Runs at construction so the event collector exists before completeLinking emits to it.
        observeNavigation()
    }

    fun updateCardNumber(value: String) {
        _uiState.update { it.copy(cardNumber = value) }
    }

    fun updateState(value: LinkMembershipDestination) {
        _uiState.update { it.copy(state = value) }
    }

    private fun observeNavigation() {
        viewModelScope.launch {
            _events.collect { event ->
                when (event) {
                    // Launches a separate coroutine instead of suspending here, so the collector
                    // stays free for further events while the fetch runs.
                    LinkMembershipEvent.ProcessGetLoyaltyCardDetails -> launchFetchCardDetails()
                }
            }
        }
    }

    private fun validateCardNumber(): Boolean {
        // Only an empty string fails; "  " passes. On failure the message is set for display and
        // submit never launches linkCard.
        return when {
            _uiState.value.cardNumber.isEmpty() -> {
                _uiState.update {
                    it.copy(cardNumberErrorMessage = "Please enter your card number.")
                }

                false
            }

            else -> true
        }
    }

    private fun showError(error: String?) {
        _uiState.update {
            it.copy(showLoading = false, errorMessage = error)
        }
    }

    fun clearError() {
        _uiState.update {
            it.copy(errorMessage = null)
        }
    }

    fun launchFetchCardDetails() {
        viewModelScope.launch { fetchCardDetails() }
    }

    suspend fun fetchCardDetails() {
        // Loading turns the spinner on, either error turns it off and shows a message, and Success
        // passes the inner payload on.
        repository.getLoyaltyCardByNumber(_uiState.value.cardNumber).collect { result ->
            when (result) {
                is ApiResult.Success -> handleCardDetails(result.data?.data)
                is ApiResult.ApiResultError -> showError(result.data?.message)
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> showError(result.error?.message)
            }
        }
    }

    suspend fun handleCardDetails(data: GetLoyaltyCardDetailsResponse?) {
        _uiState.update { it.copy(showLoading = false) }

        // A null payload still leads to navigation; only the save is skipped.
        if (data != null) {
            repository.saveLoyaltyCardDetails(data)
        }
        _navigation.emit(LinkMembershipSuccess)
    }

    fun submit() {
        if (validateCardNumber()) viewModelScope.launch { linkCard() }
    }

    suspend fun linkCard() {
        val params = LinkLoyaltyCardParams(cardNo = _uiState.value.cardNumber)

        repository.linkLoyaltyCard(params).collect { result ->
            when (result) {
                is ApiResult.Success -> completeLinking()
                is ApiResult.ApiResultError -> showError(result.data?.message)
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> showError(result.error?.message)
            }
        }
    }

    suspend fun completeLinking() {
        val cardNumber = _uiState.value.cardNumber

        // first() reads the stored account once; if none is stored nothing is saved, but the
        // details fetch still follows.
        accountRepository.observeStoredCustomerAccount().first()?.let {
            accountRepository.saveCustomerAccount(
                it.copy(puregoldCardNumber = cardNumber)
            )
        }
        _uiState.update { it.copy(showLoading = false) }
        // Picked up by the observeNavigation collector, which starts fetchCardDetails in its own
        // coroutine.
        _events.emit(LinkMembershipEvent.ProcessGetLoyaltyCardDetails)
    }
}
