/*
 * Checks verification status after a three-second delay, then loads and saves the customer
 * account, publishing progress through one state flow. A successful status response is mapped in
 * applyKycStatus, which stores the result and emits an event. The collector started in init turns
 * that event into refresh, whose account response goes to applyCustomerAccount. Error branches of
 * both requests go through setErrorMessage.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.CheckKycVerificationStatusResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KycVerificationViewModel(
    private val accountRepository: AccountRepository,
    private val tokenRepository: TokenRepository,
): ViewModel() {

    private val uiState = MutableStateFlow(KycVerificationResultUIState())
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped; observeEvents
     * is the only collector in this class.
     */
    private val events = MutableSharedFlow<CustomerInfoProcess>()

    val state = uiState.asStateFlow()

    /**
     * The collector is launched first so that it is subscribed before applyKycStatus emits after
     * the delayed check.
     */
    init {
        observeEvents()
        scheduleKycCheck()
    }

    /**
     * Clears the stored account and then the tokens, and calls onClear only after both calls
     * return, inside viewModelScope.
     */
    fun logout(onClear:()->Unit){
        viewModelScope.launch{
            accountRepository.clearAccount()
            tokenRepository.clearTokens()
            onClear()
        }
    }

    private fun observeEvents() {
        viewModelScope.launch {
            events.collect { event ->
                when(event) {
                    is CustomerInfoProcess.ProcessGetCustomerInfo -> {
                        refresh()
                    }
                }
            }
        }
    }

    suspend fun fetchKycStatus() {
        accountRepository.checkKycVerificationStatus().collect { response ->
            when (response) {

                is ApiResult.Loading -> {
                }

                is ApiResult.Success -> {
                    // A null body passes null on, which applyKycStatus maps to KycNotCompleted.
                    val body = response.data as BaseResponse<*>?

                    applyKycStatus(
                        body?.data as CheckKycVerificationStatusResponse?
                    )
                }

                is ApiResult.ApiResultError -> {
                    val body = response.data as BaseResponse<*>?

                    setErrorMessage(
                        body?.message
                    )
                }

                else -> {
                    setErrorMessage(
                        response.error?.message
                    )
                }
            }
        }
    }

    suspend fun applyKycStatus(
        response: CheckKycVerificationStatusResponse?
    ) {

        // Only the two matching codes give Verified or PendingReview; a null response, a null
        // verified value or any other code falls to KycNotCompleted.
        val result = when (response?.verified) {

            KycVerificationResult.Verified.instance.code ->
                KycVerificationResult.Verified.instance

            KycVerificationResult.PendingReview.instance.code ->
                KycVerificationResult.PendingReview.instance

            else ->
                KycVerificationResult.KycNotCompleted.instance
        }

        uiState.update { it.copy(result = result) }

        // Emitting starts the account load through observeEvents, so the account is fetched only
        // after a status response has been applied, whatever the result.
        events.emit(
            CustomerInfoProcess.ProcessGetCustomerInfo.instance
        )
    }

    suspend fun loadCustomerAccount() {

        accountRepository.observeCustomerProfile().collect { response ->

            when (response) {

                is ApiResult.Loading -> {
                    uiState.update {
                        it.copy(showLoading = true)
                    }
                }

                is ApiResult.Success -> {
                    val body=response.data as BaseResponse<*>?

                    applyCustomerAccount(
                        body?.data as GetCustomerAccountResponse?
                    )
                }

                is ApiResult.ApiResultError -> {
                    val body=response.data as BaseResponse<*>?
                    setErrorMessage(
                        body?.message
                    )
                }

                else -> {
                    setErrorMessage(
                        response.error?.message
                    )
                }
            }
        }
    }

    suspend fun applyCustomerAccount(
        response: GetCustomerAccountResponse?
    ) {

        // A null body returns before saving or updating state, so showLoading and the two flags
        // keep their previous values.
        if (response == null) return

        accountRepository.saveCustomerAccount(
            response
        )

        // A wallet id or card number counts as present when it is non-null and non-empty; for
        // example "" gives false, while " " gives true.
        val hasPWallet =
            !response.walletId.isNullOrEmpty()

        val hasLoyalty =
            !response.puregoldCardNumber.isNullOrEmpty()

        uiState.update {
            it.copy(
                hasPWallet = hasPWallet,
                hasLoyaltyCard = hasLoyalty,
                showLoading = false
            )
        }
    }

    fun scheduleKycCheck() {
        viewModelScope.launch {
            // Clears any earlier error. Loading stays on through the wait and the status request
            // until an account update or an error turns it off.
            uiState.update { it.copy(showLoading = true, errorMessage = null) }
            delay(3000)
            fetchKycStatus()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            loadCustomerAccount()
        }
    }

    /**
     * Both requests' error branches use this; a null message still clears showLoading but leaves
     * errorMessage null.
     */
    fun setErrorMessage(message: String?){
        uiState.update {
            it.copy(showLoading = false, errorMessage = message)
        }
    }

}
