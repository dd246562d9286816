/*
 * Runs the account deactivation OTP screen: it requests a code, validates it, deletes the account,
 * then clears local data and navigates to guest landing. Screen state lives in one StateFlow and
 * is changed with copy. Each network call collects a repository flow of ApiResult: Loading turns
 * the spinner on, and Success or either error kind turns it off. A successful validation emits an
 * internal action, and the collector started in init turns that action into the delete request, so
 * deletion only follows a validated code.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

class DeactivateOtpViewModel(
    private val tokenRepository: TokenRepository,
    private val accountRepository: AccountRepository,
    private val otpRepository: OtpRepository,
    private val pwalletRepository: WalletRepository,
    private val membershipRepository: MembershipRepository,
    private val loginRepository: LoginRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(DeactivateOTPUIState())
    val state: StateFlow<DeactivateOTPUIState> = _state.asStateFlow()
    /**
     * There is no replay or buffer, so a value emitted while nothing collects is dropped. The init
     * collector is the only subscriber.
     */
    private val _events = MutableSharedFlow<DeactivateOtpAction>()
    private val _navigationCommands = MutableSharedFlow<DeactivateOtpNavigation>()
    /**
     * Also replay-less, so a Navigate emitted while the screen is not collecting is lost.
     */
    val navigationFlow = _navigationCommands.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope. Without this subscriber, the
            // ProcessDeleteAccount emitted after validation would go nowhere.
            _events.collect(OtpEventCollector(this@DeactivateOtpViewModel))
        }
    }

    fun submitOtp() {
        viewModelScope.launch {
            validateOtp()
        }
    }

    fun updateOtpCode(value: String) {
        // Longer input is ignored rather than truncated. For example, pasting "1234567" keeps the
        // previous value, so the stored code never exceeds six characters.
        if (value.length > 6)
            return

        _state.update { current ->
            current.copy(mobileOtp = value)
        }
    }

    fun requestOtp() {
        viewModelScope.launch {
            sendOtp()
        }
    }

    suspend fun sendOtp() {
        // Takes only the current stored account; later changes to it are not observed.
        val account = accountRepository.observeStoredCustomerAccount().first()
        val params = VerifyMobileNoParams(
            mobileNo = account?.mobileNumber.padLeftTo11(),
        )
        otpRepository.verifyMobileNo(params).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data?.data
                    handleVerifyResult(response)
                }
                is ApiResult.Loading ->
                    _state.update { it.copy(showLoading = true) }
                is ApiResult.ApiResultError ->
                    updateError(result.data?.message)
                else ->
                    updateError(result.error?.message)
            }
        }
    }

    suspend fun validateOtp() {
        val account = accountRepository.observeStoredCustomerAccount().first()
        // Sends the code and reference code as they are in state now, so the reference code from a
        // prior sendOtp must already be stored.
        val params = ValidateMobileOtpParams(
            mobileNo = account?.mobileNumber.padLeftTo11(),
            otp = state.value.mobileOtp,
            referenceCode = state.value.otpRefCode,
        )
        otpRepository.validateMobileOtp(params).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data?.data
                    handleValidateResult(response)
                }
                is ApiResult.Loading ->
                    _state.update { it.copy(showLoading = true) }
                is ApiResult.ApiResultError ->
                    updateError(result.data?.message)
                else ->
                    updateError(result.error?.message)
            }
        }
    }

    fun startDeleteAccount() {
        viewModelScope.launch {
            deleteAccount()
        }
    }

    suspend fun deleteAccount() {
        // Uses only the first emitted token value; a null token gives a null sessionToken.
        val token = tokenRepository.getTokens().first()
        val params = PutRequestDeleteAccountParams(
            sessionToken = token?.toString(),
        )
        accountRepository.deleteAccount(params).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Success only raises the deactivated flag; local data stays until
                    // logoutAndNavigate is called.
                    markDeleted()
                }
                is ApiResult.Loading -> {
                    _state.update { it.copy(showLoading = true) }
                }
                is ApiResult.ApiResultError -> {
                    updateError(result.data?.message)
                }
                else -> {
                    updateError(result.error?.message)
                }
            }
        }
    }

    fun logoutAndNavigate() {
        viewModelScope.launch {
            // Each store is cleared in turn, so the navigation command is emitted only after every
            // clear has returned.
            accountRepository.clearAccount()
            pwalletRepository.clearWallet()
            tokenRepository.clearTokens()
            tokenRepository.clearAdminTokens()
            membershipRepository.unlinkLoyaltyCard()
            loginRepository.clearSession()
            // Resets the flag so the deactivated state is not left set.
            _state.update { it.copy(showAccountDeactivated = false) }
            _navigationCommands.emit(
                DeactivateOtpNavigation.Navigate(
                    route = RouteGuestLanding,
                ),
            )
        }
    }

    fun clearError() {
        _state.update { it.copy(errorMessage = null) }
    }

    /**
     * Every failure path comes through here, so the spinner is hidden whenever an error message is
     * set.
     */
    private fun updateError(message: String?) {
        _state.update { current ->
            current.copy(errorMessage = message, showLoading = false)
        }
    }

    fun markDeleted() {
        _state.update { it.copy(showAccountDeactivated = true, showLoading = false) }
    }

    fun handleVerifyResult(result: VerifyMobileNoResponse?) {
        // A null response changes nothing, so showLoading stays true from the Loading result and
        // no countdown starts.
        if (result != null) {
            _state.update {
                it.copy(showLoading = false, otpRefCode = result.referenceCode)
            }
            startCountdown()
        }
    }

    suspend fun handleValidateResult(result: PostValidateMobileOtpResponse?) {
        if (result != null) {
            _state.update {
                it.copy(showLoading = false)
            }
            // The collector only launches the delete in a new coroutine, so this emit does not
            // wait for the delete request.
            _events.emit(DeactivateOtpAction.ProcessDeleteAccount)
        }
    }

    /**
     * Stores the given value as otpRefCode, not as a mobile number, and restarts the resend timer.
     */
    fun updateMobileNumber(value: String) {
        _state.update {
            it.copy(otpRefCode = value)
        }
        startCountdown()
    }

    // Counts the resend timer down from 60 seconds, then enables resending the OTP.
    private fun startCountdown() {
        _state.update { it.copy(enableResendOtp = false) }
        // Each call launches its own countdown coroutine in viewModelScope.
        viewModelScope.launch {
            // Counts 61 ticks, from 60 down to 0, each about one second apart, so resending is
            // enabled about 61 seconds after the start.
            for (second in 60 downTo 0) {
                _state.update {
                    it.copy(
                        enableResendOtp = false,
                        resendTimer = second,
                    )
                }
                delay(1000)
            }
            // A null timer together with enableResendOtp true marks that no countdown is running.
            _state.update {
                it.copy(
                    enableResendOtp = true,
                    resendTimer = null,
                )
            }
        }
    }
}
