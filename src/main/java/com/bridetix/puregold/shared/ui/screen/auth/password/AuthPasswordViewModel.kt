/*
 * Holds a mobile-number sign-in screen's state in one StateFlow and moves it through PasswordStep
 * values as server results arrive. The usual path is initialize, then a one-time code checked by
 * validateOtp, then checkLinkedAccounts choosing Login or Register, then login. A successful login
 * is saved and followed by a KYC check and, for verified accounts, a profile fetch that decides
 * whether a wallet must be created. Every repository call is a flow of ApiResult collected in
 * viewModelScope: Loading raises showLoading, success writes the next state, and errors go through
 * showError, which also clears the spinner. A separate coroutine runs the resend countdown.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.telemetry.ErrorReporter
import app.telemetry.UserCrashReport
import app.util.getAttributeValue
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostCheckMobileLinkEmailParams
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.VersionLoginModel
import com.bridetix.puregold.shared.global.data.model.response.auth.CustomerEmail
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The password step of signing in by mobile number: the mobile number's one-time code, then the
 * password; after log-in the account's KYC status and wallet decide where the screen goes. Forgot
 * password sends a reset code and hands over to the forgot-password screen.
 */
class AuthPasswordViewModel(
    private val sessionPreferences: SessionPreferences,
    private val apiService: ApiService,
    private val accountRepository: AccountRepository,
    private val registrationRepository: RegistrationRepository,
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val otpRepository: OtpRepository,
    private val errorReporter: ErrorReporter,
    private val sessionPrefs: SessionPreferences,
) : ViewModel() {

    /**
     * The screen's single state. Every change goes through update, which applies its copy
     * atomically, so the timer and network coroutines do not overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(PasswordEntryUIState())
    /**
     * The read-only view the screen collects.
     */
    val uiState = mutableState.asStateFlow()

    /** review: the store's test number, which goes straight to the password. */
    fun initialize(mobileNo: String, refCode: String, review: Boolean) {
        // Example: review true opens straight at Login; review false opens at Confirmation, where
        // the code is entered.
        mutableState.update {
            it.copy(mobileNo = mobileNo, refCode = refCode, state = if (review) PasswordStep.Login else PasswordStep.Confirmation)
        }
        // Only the code-entry path gets the 60-second countdown.
        if (!review) startResendTimer()
    }

    fun updateOtp(value: String) = mutableState.update { it.copy(otp = value) }

    fun resendOtp() {
        viewModelScope.launch {
            // Asks for a fresh code for the same number. validateOtp sends refCode together with
            // the code, so after a resend it uses the reference returned here.
            otpRepository.verifyMobileNo(VerifyMobileNoParams(mobileNo = mutableState.value.mobileNo.padLeftTo11())).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Success clears the spinner and starts a new countdown.
                        mutableState.update { it.copy(refCode = result.data?.data?.referenceCode, showLoading = false) }
                        startResendTimer()
                    }
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    /** The mobile number's code for log-in; the password step follows, or registration for a number no account holds. */
    fun verifyLoginOtp(otp: String) = validateOtp(otp, PasswordStep.Login)

    /** The same code for a number with no account yet; the registration step follows. */
    fun verifyRegistrationOtp(otp: String) = validateOtp(otp, PasswordStep.Register)

    /**
     * Reads mobileNo and refCode once when launched, so a resend that finishes during this call
     * does not change what was sent.
     */
    private fun validateOtp(otp: String, next: PasswordStep) {
        viewModelScope.launch {
            val state = mutableState.value
            // For the Login path the next step is not written here: checkLinkedAccounts runs
            // inside this collector and picks Login or Register itself, keeping the spinner up
            // until it answers.
            otpRepository.validateMobileOtp(
                ValidateMobileOtpParams(mobileNo = state.mobileNo.padLeftTo11(), otp = otp, referenceCode = state.refCode)
            ).collect { result ->
                when (result) {
                    is ApiResult.Success ->
                        if (next == PasswordStep.Login) checkLinkedAccounts()
                        else mutableState.update { it.copy(state = next, otp = null, showLoading = false) }
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    /** The e-mail accounts that the mobile number is linked to: with none, it has no account yet and registration follows. */
    private suspend fun checkLinkedAccounts() {
        // Loading is ignored because the code check already raised showLoading, and it stays up
        // until this result clears it.
        loginRepository.checkMobileLinkEmail(PostCheckMobileLinkEmailParams(mutableState.value.mobileNo.padLeftTo11())).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A null list and null entries are both dropped. For example, a list holding
                    // one account and a null gives one option, and an empty result sends the user
                    // to Register.
                    val emails = result.data?.data?.customerEmail.orEmpty().filterNotNull()
                    mutableState.update {
                        it.copy(
                            state = if (emails.isEmpty()) PasswordStep.Register else PasswordStep.Login,
                            accountOptions = emails, otp = null, showLoading = false
                        )
                    }
                }
                is ApiResult.ApiResultError -> showError(result.data?.message)
                is ApiResult.Loading -> Unit
                else -> showError(result.error?.message)
            }
        }
    }

    /**
     * Any non-empty text enables the login button. No password rules are checked at this step.
     */
    fun updateLoginPassword(value: String) =
        mutableState.update { it.copy(loginPassword = value, enableLoginButton = value.isNotEmpty()) }

    /**
     * Uses the mobileNo passed in rather than the one in state, padded the same way as every other
     * call here.
     */
    fun login(mobileNo: String, password: String) {
        viewModelScope.launch {
            loginRepository.loginMobileNo(LoginMobileNoParams(mobileNo.padLeftTo11(), password)).collect { result ->
                when (result) {
                    is ApiResult.Success -> onLoggedIn(result.data?.data)
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    private suspend fun onLoggedIn(response: LoginResponse?) {
        // A success with no body is treated as an error, and nothing is saved.
        if (response == null) return showError("Something went wrong. Please try again.")
        // A missing token becomes an empty string. That same value is saved, set on apiService and
        // later put in the crash-report user.
        val token = response.token.orEmpty()
        // Saving and applying the token happens before the KYC and profile calls, which run after
        // it in this same coroutine.
        loginRepository.saveLoginResponse(response)
        tokenRepository.saveToken(token)
        apiService.setToken(token)
        sessionPreferences.saveVersionLogin(VersionLoginModel(hasReLogin = true))
        // The e-mail is kept in state so the crash-report user built after the profile call can
        // include it.
        val email = response.userAttributes?.getAttributeValue("email")?.toString()
        mutableState.update { it.copy(email = email) }

        // KYC status: 1 is verified; 0, not started, stays on the screen at the step that leads to the
        // verification; the screen shows the verification result for any other.
        accountRepository.checkKycVerificationStatus().collect { result ->
            when (result) {
                is ApiResult.Success -> onKycStatus(result.data?.data?.verified, token)
                is ApiResult.ApiResultError -> showError(result.data?.message)
                is ApiResult.Loading -> Unit
                else -> showError(result.error?.message)
            }
        }
    }

    /**
     * Example: verified 0 gives Verification; 2 or null keeps the current step with isLoggedIn
     * true; only 1 goes on to fetch the profile.
     */
    private suspend fun onKycStatus(verified: Int?, token: String) {
        if (verified != 1) {
            return mutableState.update {
                it.copy(
                    isVerified = verified, isLoggedIn = true, showLoading = false,
                    state = if (verified == 0) PasswordStep.Verification else it.state
                )
            }
        }
        // Loading is ignored here too, since the spinner is still up from login.
        accountRepository.observeCustomerProfile().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val account = result.data?.data
                    accountRepository.saveCustomerAccount(account)
                    // customerId is turned into text with toString, so a null account or id gives
                    // the text "null" as the id.
                    errorReporter.setUser(
                        UserCrashReport(
                            id = account?.customerId.toString(),
                            firstName = account?.firstName.orEmpty(),
                            lastName = account?.lastName.orEmpty(),
                            email = mutableState.value.email.orEmpty(),
                            token = token
                        )
                    )
                    // Without a wallet the screen stays, on the step that leads to creating its PIN.
                    val hasWallet = account?.walletId != null
                    // hasWallet true keeps the current step; false moves to CreateWallet. Both
                    // mark the user as logged in.
                    mutableState.update {
                        it.copy(
                            isVerified = verified,
                            hasWallet = hasWallet,
                            isLoggedIn = true,
                            state = if (hasWallet) it.state else PasswordStep.CreateWallet,
                            showLoading = false
                        )
                    }
                }
                is ApiResult.ApiResultError -> showError(result.data?.message)
                is ApiResult.Loading -> Unit
                else -> showError(result.error?.message)
            }
        }
    }

    /** Sends the password reset code to the mobile number; the screen then opens forgot password. */
    fun forgotPassword() {
        viewModelScope.launch {
            // Reset codes get their own reference, forgotPasswordRefCode, so the sign-in refCode
            // is left as it was.
            otpRepository.resendMobileOtp(VerifyMobileNoParams(mobileNo = mutableState.value.mobileNo.padLeftTo11())).collect { result ->
                when (result) {
                    is ApiResult.Success -> mutableState.update {
                        // forgotPasswordOtpSent works as a one-shot signal for the screen to open
                        // forgot password.
                        it.copy(
                            forgotPasswordRefCode = result.data?.data?.referenceCode,
                            forgotPasswordOtpSent = true,
                            oldPasswordNotice = false,
                            showLoading = false
                        )
                    }
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    /**
     * Lowering the flag after navigating keeps a later read of the state from opening the screen a
     * second time.
     */
    fun onForgotPasswordNavigated() = mutableState.update { it.copy(forgotPasswordOtpSent = false) }

    /** The e-mail account to confirm; a code goes to it. */
    fun selectEmail(email: CustomerEmail?) {
        // Clears any code typed for a previously chosen account before asking for a new one. A
        // null email sends a null value.
        mutableState.update { it.copy(selectedAccount = email, emailOtp = null) }
        viewModelScope.launch {
            otpRepository.generateOtp(GenerateOtpParams(value = email?.email, attribute = "email")).collect { result ->
                when (result) {
                    is ApiResult.Success -> mutableState.update { it.copy(emailRefCode = result.data?.data?.refcode, showLoading = false) }
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    fun updateEmailOtp(value: String) = mutableState.update { it.copy(emailOtp = value) }

    /**
     * Both password fields rerun the full rule check, since a match depends on both.
     */
    fun updateNewPassword(value: String) = mutableState.update { it.copy(newPassword = value).withPasswordRules() }

    fun updateConfirmPassword(value: String) = mutableState.update { it.copy(confirmNewPassword = value).withPasswordRules() }

    /**
     * Example: "Abcdefgh1!" has 10 characters, an upper case letter, lower case letters, a digit
     * and "!", so every flag is true, and the Next button is enabled once the confirm field holds
     * the same text.
     */
    private fun PasswordEntryUIState.withPasswordRules(): PasswordEntryUIState {
        val password = newPassword.orEmpty()
        // Any character that is neither a letter nor a digit counts as special, spaces included.
        // An empty password never matches, even against an empty confirm field.
        val rules = copy(
            hasEnoughCharacters = password.length >= 10,
            hasCapitalLetter = password.any { it.isUpperCase() },
            hasLowerCaseLetter = password.any { it.isLowerCase() },
            hasNumber = password.any { it.isDigit() },
            hasSpecialCharacter = password.any { !it.isLetterOrDigit() },
            passwordMatch = password.isNotEmpty() && password == confirmNewPassword,
        )
        // A second copy is needed because enableNextButton reads the flags computed just above.
        return rules.copy(
            enableNextButton = rules.hasEnoughCharacters && rules.hasCapitalLetter && rules.hasLowerCaseLetter &&
                rules.hasNumber && rules.hasSpecialCharacter && rules.passwordMatch
        )
    }

    /** Sets the new password with the token of the verified code, then goes on to log in with it. */
    fun createPassword() {
        viewModelScope.launch {
            val state = mutableState.value
            // Sends the newPassword and token held in state when the call starts.
            loginRepository.resetPassword(NewPasswordParams(state.newPassword, state.token)).collect { result ->
                when (result) {
                    is ApiResult.Success -> mutableState.update {
                        // Success returns to Login with the password field cleared and the button
                        // disabled, so the new password must be typed.
                        it.copy(state = PasswordStep.Login, loginPassword = null, enableLoginButton = false, showLoading = false)
                    }
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    /**
     * The screen calls this when its error dialog is dismissed.
     */
    fun clearErrorMessage() = mutableState.update { it.copy(errorMessage = null) }

    /**
     * Every failure path ends here, so a failed call never leaves the spinner showing.
     */
    private fun showError(message: String?) = mutableState.update { it.copy(errorMessage = message, showLoading = false) }

    /**
     * Each call launches its own countdown coroutine in viewModelScope.
     */
    private fun startResendTimer() {
        viewModelScope.launch {
            mutableState.update { it.copy(enableResend = false) }
            // Counts 60, 59, … 1 one second apart, so resend is enabled again about 60 seconds
            // after the start.
            for (seconds in 60 downTo 1) {
                mutableState.update { it.copy(resendTimer = seconds) }
                delay(1000)
            }
            mutableState.update { it.copy(resendTimer = null, enableResend = true) }
        }
    }
}
