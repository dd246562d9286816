/*
 * Drives a PIN login screen by holding its state in a StateFlow and sending one-time navigation
 * events through a SharedFlow. On creation it loads the stored account and login data to fill in
 * the wallet id, first name and email, and it also sets a version label. submitPin sends the
 * entered PIN with that wallet id and email to the wallet repository, then maps each result to a
 * state change or a dashboard event. requestMobileVerification sends the stored mobile number for
 * OTP and then routes to the change-PIN screen with the returned reference code. logout clears the
 * account, the session and the tokens, then routes to guest landing.
 */
package com.bridetix.puregold.shared.ui.screen.auth.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.lorbeto.AppVersionInfo
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.response.auth.AuthenticatePINResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.navigation.RouteChangePIN
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import app.util.getAttributeValue
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

/**
 * The ApiService named authorizationInterceptor is used only to store the customer token after a
 * successful PIN check.
 */
class PinViewModel(
    private val appVersion: AppVersionInfo,
    private val authorizationInterceptor: ApiService,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val otpRepository: OtpRepository,
    private val tokenRepository: TokenRepository,
    private val walletRepository: WalletRepository,
) :
    ViewModel() {
    private val mutableUiState = MutableStateFlow(PinAuthenticationUIState())
    /**
     * With no replay, an event emitted while nothing collects is dropped, and emit suspends until
     * every current collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()
    val eventFlow = mutableEvents.asSharedFlow()
    val uiState = mutableUiState.asStateFlow()

    init {
        loadInitialData()
        // Built from the version info, for example "Version 1.2.0 - 45"; update merges this with
        // whatever loadCustomerData writes, so neither change overwrites the other.
        mutableUiState.update { it.copy(versionInfo = "Version ${appVersion.versionName()} - ${appVersion.buildNumber()}") }
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            loadCustomerData()
        }
    }

    /**
     * The stored mobile number is left-padded with zeros to 11 characters, so "9171234567" is sent
     * as "09171234567"; longer numbers are sent unchanged.
     */
    suspend fun verifyMobileNumber() {
        val mobileNo = accountRepository.observeStoredCustomerAccount().first()?.mobileNumber ?: ""
        otpRepository.verifyMobileNo(VerifyMobileNoParams(mobileNo.padStart(11, '0')))
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> onMobileNumberVerified(result.data?.data)
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> mutableUiState.update { it.copy(showLoading = true) }
                    else -> showError(result.error?.message)
                }
            }
    }

    /**
     * Uses the walletID and email that loadCustomerData put in state; if it has not finished, the
     * request carries the state's initial values.
     */
    suspend fun authenticatePin() {
        val pin = mutableUiState.value.pinInput
        val walletId = mutableUiState.value.walletID
        val emailAddress = uiState.value.email

        // A Loading result clears the typed PIN and shows the spinner; Success and error results
        // hide it again through onPinAuthenticated or showError.
        walletRepository.authenticatePin(AuthenticatePINParams(email = emailAddress, pin = pin, walletId = walletId)).collect { result ->
            when (result) {
                is ApiResult.Success -> onPinAuthenticated(result.data?.data)
                is ApiResult.ApiResultError -> onAuthenticationFailed(result.data?.status, result.data?.message)
                is ApiResult.Loading -> showPinAccepted()
                else -> showError(result.error?.message)
            }
        }
    }

    /**
     * Runs in viewModelScope, so collecting the result stops if the ViewModel is cleared.
     */
    fun submitPin() {
        viewModelScope.launch {
            authenticatePin()
        }
    }

    /**
     * The guest-landing event is emitted only after all three stores are cleared.
     */
    fun logout() {
        viewModelScope.launch {
            accountRepository.clearAccount()
            loginRepository.clearSession()
            tokenRepository.clearTokens()

            mutableEvents.emit(NavigationEvent(RouteGuestLanding))
        }
    }

    /**
     * Clears only the error, leaving the PIN and the loading flag unchanged.
     */
    fun resetState() {
        mutableUiState.update { it.copy(errorMessage = null) }
    }

    /**
     * The status is compared as the text "401". Any other status, null included, shows the server
     * message, and a null message clears errorMessage.
     */
    fun onAuthenticationFailed(code: String?, message: String?) {
        if (code == "401") {
            showError("Oops! That PIN didn't work. Please try entering it again.")
        } else {
            showError(message)
        }
    }

    /**
     * Because emit waits for collectors, the spinner stays on until the dashboard event is
     * delivered, and then for 150 ms more.
     */
    suspend fun onPinAuthenticated(pinResponse: AuthenticatePINResponse?) {
        // Store the auth token
        val token = pinResponse?.customerToken ?: ""
        // The token is set before the dashboard navigation is emitted, so the dashboard's first
        // requests carry it. A null response stores an empty token rather than skipping the call.
        authorizationInterceptor.setToken(token)

        // Emit the dashboard navigation command
        mutableEvents.emit(NavigationEvent(RouteDashboard))

        // Introduce a slight delay before resetting the loading state
        delay(150)

        // Stop showing the loading indicator
        mutableUiState.update { it.copy(showLoading = false) }
    }

    /**
     * The route gets the stored mobile number as saved, not the zero-padded form that was sent for
     * verification.
     */
    suspend fun onMobileNumberVerified(verifyMobileNoResponse: VerifyMobileNoResponse?) {
        // Resolve the mobile number or fallback to an empty string
        val mobileNo = accountRepository.observeStoredCustomerAccount().first()?.mobileNumber ?: ""

        // Resolve the reference code or fallback to an empty string
        val refCode = verifyMobileNoResponse?.referenceCode ?: ""

        // Stop showing the loading indicator
        mutableUiState.update { it.copy(showLoading = false) }

        // Emit the navigation command to ChangePIN with provided arguments
        mutableEvents.emit(
            NavigationEvent(
                route = RouteChangePIN(mobileNo, refCode)
            )
        )
    }

    fun requestMobileVerification() {
        viewModelScope.launch {
            verifyMobileNumber()
        }
    }

    /**
     * Removing a digit from an empty PIN leaves it empty.
     */
    fun removeLastPinDigit() {
        mutableUiState.update { it.copy(pinInput = mutableUiState.value.pinInput.dropLast(1)) }
    }

    fun setPin(value: String) {
        // has6Digit is true only for exactly six characters: "12345" and "1234567" both give
        // false. The characters themselves are not checked.
        mutableUiState.update { it.copy(pinInput = value, has6Digit = value.length == 6) }
    }

    /**
     * Every failure path goes through here, so the loading indicator is always turned off together
     * with the message.
     */
    fun showError(msg: String?) {
        mutableUiState.update { it.copy(showLoading = false, errorMessage = msg) }
    }

    suspend fun loadCustomerData() {
        val getCustomerAccountResponse = accountRepository.observeStoredCustomerAccount().first()

        val loginResponse = loginRepository.observeLogin().first()
        val userAttributes = loginResponse?.userAttributes ?: emptyList()
        // The email comes from the login's "email" user attribute, not from the customer account.
        // When it is absent, the state gets an empty string.
        val emailAddress = userAttributes.getAttributeValue("email")?.toString()

        val walletId = accountRepository.observeStoredCustomerAccount().first()?.walletId

        mutableUiState.update {
            it.copy(
                walletID = walletId, firstname = getCustomerAccountResponse?.firstName ?: "", email = emailAddress ?: "")
        }
    }

    /**
     * The PIN is cleared before the result arrives, so after a failure the user starts typing from
     * an empty field.
     */
    fun showPinAccepted() {
        mutableUiState.update { it.copy(pinInput = "", has6Digit = false, showLoading = true) }
    }
}
