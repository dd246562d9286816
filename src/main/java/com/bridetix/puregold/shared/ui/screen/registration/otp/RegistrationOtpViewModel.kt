/*
 * Drives the registration OTP screen. On creation it loads the cached email and mobile number,
 * asks the server to send a code to each, and tracks both checks in one AccountOtpUiState flow
 * that the UI observes. A code is checked as soon as six characters are typed, together with the
 * reference code returned when that code was sent, and each successful send starts that channel's
 * resend countdown. register posts the cached password with the email and number to
 * pre-registration. On success it logs in with the same credentials, stores the token and sets the
 * crash-reporting user before the caller's callback runs.
 */
package com.bridetix.puregold.shared.ui.screen.registration.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.telemetry.ErrorReporter
import app.telemetry.UserCrashReport
import app.util.getAttributeValue
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Each repository call returns a flow of ApiResult values. Every collector maps Loading, Success,
 * ApiResultError and the remaining case onto loading flags and error messages in uiState.
 */
class RegistrationOtpViewModel(
    private val interceptor: ApiService,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val repository: RegistrationRepository,
    private val otpRepository: OtpRepository,
    private val tokenRepository: TokenRepository,
    private val errorService: ErrorReporter,
) : ViewModel() {

    /**
     * Single source of truth for the screen. Every handler changes it only through update with
     * copy, so fields it does not name keep their current values.
     */
    private val uiState = MutableStateFlow(AccountOtpUiState())
    /**
     * Read-only view for the UI, so only this class can change the state.
     */
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so the codes are requested as soon as the screen's
     * ViewModel is created.
     */
    init {
        prefillFromRepositories()
    }

    // Counts down from 60 seconds, then allows resending the email OTP again
    private fun runEmailResendCountdown() {
        // Works as a guard against overlapping countdowns. The first loop pass sets the flag to
        // false, so a resend while the timer runs returns here.
        if (!uiState.value.emailResendEnable) return

        viewModelScope.launch {
            // 60 downTo 0 gives 61 values, each shown for one second, so the timer reads 60
            // through 0 and resend unlocks about 61 seconds after it starts.
            for (i in 60 downTo 0) {
                uiState.update {
                    it.copy(
                        emailOtpTimer = i,
                        emailResendEnable = false
                    )
                }

                // Suspends instead of blocking, and it is cancelled along with viewModelScope when
                // the ViewModel is cleared.
                delay(1000)
            }

            // Reached only after the full loop. A null timer marks that no countdown is showing.
            uiState.update {
                it.copy(
                    emailOtpTimer = null,
                    emailResendEnable = true
                )
            }
        }
    }

    // Counts down from 60 seconds, then allows resending the mobile OTP again
    private fun runMobileResendCountdown() {
        // Same guard as the email countdown, but driven by the mobile flag, so the two timers run
        // independently.
        if (!uiState.value.mobileNoResendEnable) return

        viewModelScope.launch {
            // Same 61-step, one-second countdown as the email timer.
            for (i in 60 downTo 0) {
                uiState.update {
                    it.copy(
                        mobileNoOtpTimer = i,
                        mobileNoResendEnable = false
                    )
                }

                delay(1000)
            }

            // Clears the timer and lets the mobile code be resent.
            uiState.update {
                it.copy(
                    mobileNoOtpTimer = null,
                    mobileNoResendEnable = true
                )
            }
        }
    }

    /**
     * Sends the typed code with the reference code saved by requestEmailVerification. If no code
     * has been sent yet, the reference code is whatever uiState holds at that moment.
     */
    private fun verifyEmailRegistrationOtp() = viewModelScope.launch {
        repository.verifyEmailRegistrationOtp(
            params = VerifyEmailRegistrationOtpParams(
                email = uiState.value.email,
                otp = uiState.value.emailOtp,
                referenceCode = uiState.value.emailOtpRefCode
            )
        ).collect { response ->
            when (response) {
                is ApiResult.ApiResultError -> {
                    // For ApiResultError the error body is read from data. The final else branch
                    // reads error instead.
                    val error = response.data

                    // Clearing emailOtp empties the input, so the user retypes the whole code and
                    // the sixth character triggers a new check.
                    uiState.update {
                        it.copy(
                            emailOtp = null,
                            loadingEmailOtp = false,
                            emailOtpError = error?.message
                        )
                    }
                }
                is ApiResult.Success -> {
                    // enableContinue reads the current mobile flag. Whichever channel verifies
                    // second turns it on: mobile verified first, then email succeeds, gives
                    // enableContinue = true.
                    uiState.update {
                        it.copy(
                            emailVerified = true,
                            loadingEmailOtp = false,
                            emailOtpError = null,
                            enableContinue = uiState.value.mobileNoVerified
                        )
                    }
                }
                is ApiResult.Loading -> {
                    // Only the loading flag changes, so the typed code stays visible while the
                    // check runs.
                    uiState.update {
                        it.copy(
                            loadingEmailOtp = true
                        )
                    }
                }
                else -> {
                    // Any other result is handled like an API error, with the message taken from
                    // the result's error instead of its data.
                    uiState.update {
                        it.copy(
                            emailOtp = null,
                            loadingEmailOtp = false,
                            emailOtpError = response.error?.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirror of the email check for the mobile channel. The number is normalised with padLeftTo11
     * before sending.
     */
    private fun verifyMobileRegistrationOtp() = viewModelScope.launch {
        repository.verifyMobileRegistrationOtp(
            params = VerifyMobileRegistrationOtpParams(
                mobileNo = uiState.value.mobileNo.padLeftTo11(),
                otp = uiState.value.mobileNoOtp,
                referenceCode = uiState.value.mobileNoOtpRefCode
            )
        ).collect { response ->
            when (response) {
                is ApiResult.ApiResultError -> {
                    val error = response.data

                    uiState.update {
                        it.copy(
                            mobileNoOtp = null,
                            loadingMobileNoOtp = false,
                            mobileNoOtpError = error?.message
                        )
                    }
                }
                is ApiResult.Success -> {
                    // Reads the email flag from current state, so continue turns on only after
                    // both channels have succeeded.
                    uiState.update {
                        it.copy(
                            mobileNoVerified = true,
                            loadingMobileNoOtp = false,
                            mobileNoOtpError = null,
                            enableContinue = uiState.value.emailVerified
                        )
                    }
                }
                is ApiResult.Loading -> {
                    uiState.update {
                        it.copy(
                            loadingMobileNoOtp = true
                        )
                    }
                }
                else -> {
                    // Clears the typed code and shows the message under the mobile field.
                    uiState.update {
                        it.copy(
                            mobileNoOtp = null,
                            loadingMobileNoOtp = false,
                            mobileNoOtpError = response.error?.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Launched from init. The sends below read email and mobileNo from uiState, so the state
     * update must come before them.
     */
    private fun prefillFromRepositories() = viewModelScope.launch {
        // The async is awaited at once, so this read finishes before the next one starts; the two
        // reads run in sequence.
        val registrationDataCacheDeferred = async {
            repository.getIdTypes().first()
        }
        val registrationDataCache = registrationDataCacheDeferred.await()

        // Supplies the mobile number that the first read does not.
        val registrationMobileNoCacheDeferred = async {
            repository.getCountries().first()
        }
        val registrationMobileNoCache = registrationMobileNoCacheDeferred.await()

        // A null cache leaves the matching field null, and that null value is what the send
        // requests below receive.
        uiState.update {
            it.copy(
                email = registrationDataCache?.email,
                mobileNo = registrationMobileNoCache?.mobileNo
            )
        }

        // Both calls launch their own coroutines in viewModelScope and return at once, so this
        // block does not wait for the codes to be sent.
        coroutineScope {
            requestEmailVerification()
            requestMobileVerification()
        }
    }

    /**
     * Called only from register after pre-registration succeeds. onLoginAccount runs on Success,
     * including when the response body is null.
     */
    private fun loginWithMobileAndPassword(
        password: String,
        onLoginAccount: () -> Unit
    ) = viewModelScope.launch {
        // A null number becomes an empty string. padStart adds leading zeros up to 11 characters,
        // so "123456789" becomes "00123456789", and longer values are left unchanged.
        loginRepository.loginMobileNo(
            body = LoginMobileNoParams(
                mobileNo = (uiState.value.mobileNo ?: "").padStart(11, '0'),
                password = password
            )
        ).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Everything inside let is skipped when the body has no data, but the loading
                    // flag and callback below still run.
                    val loginResponse = result.data?.data
                    loginResponse?.let {
                        loginRepository.saveLoginResponse(it)
                        // A missing token is stored as an empty string, both here and in the
                        // interceptor.
                        tokenRepository.saveToken(it.token ?: "")
                        // Sets the token on the shared ApiService, so later requests from that
                        // service carry it.
                        interceptor.setToken(it.token ?: "")

                        // The casts are nullable, so a missing attribute yields null and is
                        // replaced by an empty string below.
                        val email: String? = it.userAttributes?.getAttributeValue("email") as String?
                        val firstName: String? = it.userAttributes?.getAttributeValue("firstname") as String?
                        val lastName: String? = it.userAttributes?.getAttributeValue("lastname") as String?
                        errorService.setUser(
                            UserCrashReport(
                                id = "",
                                firstName = firstName ?: "",
                                lastName = lastName ?: "",
                                email = email ?: "",
                                token = ""
                            )
                        )
                    }

                    // Hides loading before navigation so the spinner does not remain on screen.
                    uiState.update { it.copy(showLoading = false) }

                    // Here this is register's onRegister, so the caller learns of success only
                    // after login has also succeeded.
                    onLoginAccount()
                }

                is ApiResult.ApiResultError -> {
                    // Login errors use the shared errorMessage, which clearState resets.
                    val error = result.data

                    uiState.update {
                        it.copy(
                            showLoading = false,
                            errorMessage = error?.message
                        )
                    }
                }

                is ApiResult.Loading -> {
                    uiState.update {
                        it.copy(
                            showLoading = true
                        )
                    }
                }

                else -> {
                    // Other results end loading and show the result's error message.
                    uiState.update {
                        it.copy(
                            showLoading = false,
                            errorMessage = result.error?.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets only the shared errorMessage. Per-field OTP errors are cleared when their field
     * changes.
     */
    fun clearState() {
        uiState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * Stores every keystroke and drops the old field error. Verification starts only at exactly
     * six characters.
     */
    fun onEmailOtpChanged(value: String) {
        uiState.update {
            it.copy(
                emailOtp = value,
                emailOtpError = null
            )
        }

        // A seventh character or pasting longer text does not trigger a check, and deleting back
        // to six triggers a new one.
        if (value.length == 6) {
            verifyEmailRegistrationOtp()
        }
    }

    /**
     * Same six-character trigger for the mobile code.
     */
    fun onMobileOtpChanged(value: String) {
        uiState.update {
            it.copy(
                mobileNoOtp = value,
                mobileNoOtpError = null
            )
        }

        if (value.length == 6) {
            verifyMobileRegistrationOtp()
        }
    }

    /**
     * The password comes from the registration cache, not from this screen. A null cache sends an
     * empty password to both pre-registration and login.
     */
    fun register(onRegister: () -> Unit) {
        viewModelScope.launch {
            // Awaited at once, so the password is loaded before the request is built.
            val registrationPasswordCache = async {
                repository.getCities().first()
            }.await()

            coroutineScope {
                // Email and mobile number are read from uiState when the call is made.
                repository.postPreRegistration(
                    params = PostPreRegistrationParams(
                        email = uiState.value.email,
                        mobileNo = uiState.value.mobileNo.padLeftTo11(),
                        password = registrationPasswordCache?.password ?: ""
                    )
                ).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Clears this request's loading flag. loginWithMobileAndPassword sets
                            // its own loading state while it runs.
                            uiState.update { it.copy(showLoading = false) }

                            // Launches a separate coroutine, so collection here continues while
                            // the login runs.
                            loginWithMobileAndPassword(
                                password = registrationPasswordCache?.password ?: "",
                                onLoginAccount = onRegister
                            )
                        }

                        is ApiResult.ApiResultError -> {
                            // Pre-registration failures use the shared errorMessage and do not
                            // start a login.
                            val error = result.data

                            uiState.update {
                                it.copy(
                                    showLoading = false,
                                    errorMessage = error?.message
                                )
                            }
                        }

                        is ApiResult.Loading -> {
                            // Loading here uses showLoading, the same flag the login uses, so one
                            // spinner covers both steps.
                            uiState.update {
                                it.copy(
                                    showLoading = true
                                )
                            }
                        }

                        else -> {
                            uiState.update {
                                it.copy(
                                    showLoading = false,
                                    errorMessage = result.error?.message
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public so the UI can call it to resend. The countdown started on success blocks overlapping
     * timers but not the request itself.
     */
    fun requestEmailVerification() {
        viewModelScope.launch {
            // Sends to the email currently held in uiState, which is null until
            // prefillFromRepositories has filled it.
            otpRepository.verifyEmail(
                VerifyEmailParams(email = uiState.value.email)
            ).collect { response ->
                when (response) {
                    is ApiResult.ApiResultError -> {
                        val error = response.data

                        // Send failures go to the shared errorMessage, not to emailOtpError.
                        uiState.update {
                            it.copy(
                                loadingEmailOtp = false,
                                mobileNoOtp = null,
                                errorMessage = error?.message
                            )
                        }
                    }

                    is ApiResult.Success -> {
                        // The reference code is nested one level inside the response wrapper.
                        val data = response.data
                        val verifyEmailResponse = data?.data

                        // The stored reference code is what verifyEmailRegistrationOtp later sends
                        // with the typed code.
                        uiState.update {
                            it.copy(
                                emailOtpRefCode = verifyEmailResponse?.referenceCode,
                                loadingEmailOtp = false
                            )
                        }

                        // runEmailResendCountdown launches into viewModelScope, so this block
                        // returns without waiting for the countdown.
                        coroutineScope {
                            runEmailResendCountdown()
                        }
                    }

                    is ApiResult.Loading -> {
                        uiState.update {
                            it.copy(
                                loadingEmailOtp = true
                            )
                        }
                    }

                    else -> {
                        uiState.update {
                            it.copy(
                                loadingEmailOtp = false,
                                errorMessage = response.error?.message
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Public resend entry for the mobile code, with the same structure as
     * requestEmailVerification.
     */
    fun requestMobileVerification() {
        viewModelScope.launch {
            // Uses padLeftTo11, the same normalisation as the mobile OTP check and
            // pre-registration.
            otpRepository.verifyMobileNo(
                VerifyMobileNoParams(mobileNo = uiState.value.mobileNo.padLeftTo11())
            ).collect { response ->
                when (response) {
                    is ApiResult.ApiResultError -> {
                        val error = response.data

                        uiState.update {
                            it.copy(
                                loadingMobileNoOtp = false,
                                errorMessage = error?.message
                            )
                        }
                    }
                    is ApiResult.Success -> {
                        val data = response.data
                        val verifyMobileResponse = data?.data

                        // Saves the reference code that verifyMobileRegistrationOtp sends later.
                        uiState.update {
                            it.copy(
                                mobileNoOtpRefCode = verifyMobileResponse?.referenceCode,
                                loadingMobileNoOtp = false
                            )
                        }

                        // Starts the mobile timer only after a successful send, so a failed send
                        // leaves resend available.
                        runMobileResendCountdown()
                    }
                    is ApiResult.Loading -> {
                        uiState.update {
                            it.copy(
                                loadingMobileNoOtp = true
                            )
                        }
                    }

                    else -> {
                        // Other results end loading and report through the shared errorMessage.
                        uiState.update {
                            it.copy(
                                loadingMobileNoOtp = false,
                                errorMessage = response.error?.message
                            )
                        }
                    }
                }
            }
        }
    }
}
