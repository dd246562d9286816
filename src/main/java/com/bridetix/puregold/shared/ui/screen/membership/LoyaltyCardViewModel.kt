/*
 * Drives a loyalty-card screen by merging the locally stored card into `uiState` and sending
 * one-off events through `messageFlow`. A refresh starts in `syncPuregoldCardNumber`, which copies
 * the card number from the stored customer account and emits a refresh action. The action fetches
 * the card by number and saves the result, or unlinks it locally when the server returns no card.
 * Card fields on screen change only through the stored-card collection started in `init`, or
 * through the reset done after an unlink. Separate flows request a mobile OTP and unlink the card
 * on the server, then locally.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.endpoints.ApiResult

import app.util.BalanceParser
import app.util.defaultZeroId
import app.util.padLeftTo11

import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LoyaltyCardViewModel(
    private val accountRepository: AccountRepository,
    private val repository: MembershipRepository,
    private val membershipCache: MembershipPreferences,
    private val otpRepository: OtpRepository,
) : ViewModel() {
    /**
     * Holds screen state; `loadingCard` and `loyaltyCardError` track the refresh, and
     * `showLoading` is cleared after an OTP success.
     */
    private val uiState = MutableStateFlow(MembershipOverviewUIState())
    /**
     * Has no replay, so an action emitted while nothing is collecting is dropped, and `emit`
     * suspends until the collector started in `init` takes it.
     */
    private val refreshEvents = MutableSharedFlow<MembershipOverviewAction>()
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Has no replay, so events emitted before the UI subscribes are lost.
     */
    private val messageEvents = MutableSharedFlow<MembershipEvent>()
    val messageFlow = messageEvents.asSharedFlow()

    init {
        observeRefreshEvents()
        observeLoyaltyCardDetails()
    }

    private fun observeRefreshEvents() {
        viewModelScope.launch {
            // Each action calls `refreshLoyaltyCard`, which launches its own coroutine, so a slow
            // load does not hold up later actions.
            refreshEvents.collect {
                when (it) {
                    MembershipOverviewAction.GetMembershipDetail -> {
                        refreshLoyaltyCard()
                    }
                }
            }
        }
    }

    fun observeLoyaltyCardDetails() {
        viewModelScope.launch {
            repository.getLoyaltyCards().collect {
                // Null emissions are skipped, so earlier card fields stay on screen; clearing is
                // done in `unlinkLoyaltyCard`.
                if (it != null) {
                    uiState.update { current ->
                        current.copy(
                            membershipCardType = it.membershipType ?: "",
                            cardOwner = it.cardName,
                            points = BalanceParser.formatPoints(it.points),
                            expiryDate = it.expirationDate
                        )
                    }
                }
            }
        }
    }


    fun refreshLoyaltyCard() {
        viewModelScope.launch {
            loadLoyaltyCardDetails()
        }
    }

    suspend fun loadLoyaltyCardDetails() {
        // Uses the card number last copied by `syncPuregoldCardNumber`, which is null before the
        // first sync or after an unlink. Results are handled one at a time in arrival order.
        repository.getLoyaltyCardByNumber(uiState.value.membershipCardNumber.defaultZeroId()).collect { result ->
            if (result is ApiResult.Success) {
                val mRes = result.data?.data
                // A success whose payload is null is treated as having no card and unlinks it
                // locally.
                saveLoyaltyCardDetails(mRes as GetLoyaltyCardDetailsResponse?)
            } else if (result is ApiResult.ApiResultError) {
                setErrorMessage(result.data?.message)
            } else if (result is ApiResult.Loading) {
                // The 1000 ms delay runs inside `collect`, so the next result, such as the
                // success, is handled at least one second after loading starts.
                showLoadingBriefly()
            } else {
                setErrorMessage(result.error?.message)
            }
        }
    }

    /**
     * Only writes to the repository. Card fields on screen change through the stored-card
     * collection, not here.
     */
    suspend fun saveLoyaltyCardDetails(response: GetLoyaltyCardDetailsResponse?) {
        if (response == null) {
            repository.unlinkLoyaltyCard()
        } else {
            repository.saveLoyaltyCardDetails(response)
        }
        // Runs on both branches, so the spinner started by `showLoadingBriefly` always ends.
        uiState.update { it.copy(loadingCard = false) }
    }

    suspend fun showLoadingBriefly() {
        uiState.update {
            it.copy(loadingCard = true)
        }
        delay(1000)
    }

    fun setErrorMessage(message: String?) {
        uiState.update {
            it.copy(loadingCard = false, loyaltyCardError = message)
        }
    }

    fun syncPuregoldCardNumber() {
        viewModelScope.launch {
            // If no account is stored, the old card number stays in `uiState`. The refresh below
            // is still emitted.
            accountRepository.observeStoredCustomerAccount().first()?.let { cached ->
                uiState.update {
                    it.copy(membershipCardNumber = cached.puregoldCardNumber)
                }
            }
            refreshEvents.emit(MembershipOverviewAction.GetMembershipDetail)
        }
    }

    fun requestMobileOtp() {
        viewModelScope.launch {
            // Does nothing when no customer account is stored.
            accountRepository.observeStoredCustomerAccount().first()?.let { response ->
                otpRepository.verifyMobileNo(
                    VerifyMobileNoParams(
                        response.mobileNumber.padLeftTo11(),
                    ),
                ).collect {
                    handleOtpResult(it, response)
                }
            }
        }
    }

    private suspend fun LoyaltyCardViewModel.handleOtpResult(
        result: ApiResult<BaseResponse<*>?>,
        response: GetCustomerAccountResponse,
    ) {
        // Error branches send `ShowLoading(null)` before `ShowError`, so the UI can close the
        // progress message before it shows the error.
        if (result is ApiResult.Success) {
            uiState.update { it.copy(showLoading = false) }
            val contactMobile = response.mobileNumber ?: ""
            // A missing reference code is sent as an empty string rather than null.
            val resData = result.data?.data as VerifyMobileNoResponse?
            messageEvents.emit(MembershipEvent.SentOTP(contactMobile, resData?.referenceCode ?: ""))
        } else if (result is ApiResult.ApiResultError) {
            messageEvents.emit(MembershipEvent.ShowLoading(null))
            messageEvents.emit(MembershipEvent.ShowError(result.data?.message))
        } else if (result is ApiResult.Loading) {
            messageEvents.emit(MembershipEvent.ShowLoading("Please wait…"))
        } else {
            messageEvents.emit(MembershipEvent.ShowLoading(null))
            messageEvents.emit(MembershipEvent.ShowError(result.error?.message))
        }
    }

    // Asks the server to unlink the card; on success the local data is cleared as well.
    fun requestUnlinkLoyaltyCard() {
        viewModelScope.launch {
            // On any failure, local card data is left as it was, and only loading and error events
            // are sent.
            repository.removeLoyaltyCard().collect { result ->
                if (result is ApiResult.Success) {
                    unlinkLoyaltyCard()
                } else if (result is ApiResult.ApiResultError) {
                    messageEvents.emit(MembershipEvent.ShowLoading(null))
                    messageEvents.emit(MembershipEvent.ShowError(result.data?.message))
                } else if (result is ApiResult.Loading) {
                    messageEvents.emit(MembershipEvent.ShowLoading("Please wait while we unlink your loyalty card…"))
                } else {
                    messageEvents.emit(MembershipEvent.ShowLoading(null))
                    messageEvents.emit(MembershipEvent.ShowError(result.error?.message))
                }
            }
        }
    }

    private fun unlinkLoyaltyCard() {
        // Runs in its own coroutine, so it continues apart from the server flow that triggered it.
        viewModelScope.launch {
            // Clears the card number in the stored account so a later `syncPuregoldCardNumber`
            // does not bring back the removed card.
            accountRepository.observeStoredCustomerAccount().first()?.let { cached ->
                accountRepository.saveCustomerAccount(cached.copy(puregoldCardNumber = null))
            }
            membershipCache.clearMembership()
            repository.unlinkLoyaltyCard()
            uiState.update {
                it.copy(
                   membershipCardNumber = null,
                   membershipCardType = null,
                   cardOwner = null,
                   points = null,
                   expiryDate = null
                )
            }
            // Sent last, so the UI gets the success only after the stored data and screen state
            // are cleared.
            messageEvents.emit(MembershipEvent.ShowSuccess("Your loyalty card has been successfully unlinked from your account."))
        }
    }

    /**
     * Sends an error event with no message, leaving the UI to choose the text shown.
     */
    fun emitErrorMessage() {
        viewModelScope.launch {
            messageEvents.emit(MembershipEvent.ShowError(null))
        }
    }

    /**
     * Sends a success event with no message, like `emitErrorMessage`.
     */
    fun emitSuccessMessage() {
        viewModelScope.launch {
            messageEvents.emit(MembershipEvent.ShowSuccess(null))
        }
    }
}
