/*
 * Holds the wallet screen's state and the actions behind it: wallet balance and id, customer id, a
 * balance-visibility flag kept in home preferences, biometric enrolment, and sending an OTP to the
 * stored mobile number. Every change goes through one private MutableStateFlow that the UI reads
 * as a StateFlow. Network calls are flows of ApiResult, and each is collected inside
 * viewModelScope. Loading turns showLoading on, and every other result turns it off. Biometric
 * enrolment needs an order: retrieveBiometricToken stores deviceToken and challenge, then
 * enableBiometrics sends that deviceToken with the caller's signed nonce.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.DisableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import app.lorbeto.ClipboardCopier
import app.lorbeto.DeviceIdProvider
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collaborators are injected, so the repositories, preferences and device id source can be swapped
 * when the class is built.
 */
class PWalletViewModel(
    private val copyToClipboard: ClipboardCopier,
    private val miniMessage: MessageToaster,
    private val accountRepository: AccountRepository,
    private val biometricsRepository: BiometricsRepository,
    private val repository: WalletRepository,
    private val otpRepository: OtpRepository,
    private val homeConfig: HomePreferences,
    private val deviceID: DeviceIdProvider
) : ViewModel() {

    /**
     * Only this class writes here, and always through update so that each change is a copy of the
     * previous state.
     */
    private val uiStateFlow = MutableStateFlow(PWalletUIState())
    /**
     * Read-only view for the UI, and the only way state leaves this class.
     */
    val uiState: StateFlow<PWalletUIState> = uiStateFlow.asStateFlow()

    /**
     * Both loaders start at construction, so state fills in without any call from the UI.
     */
    init {
        loadWalletDetails()
        observeBiometricsToggle()
    }

    /**
     * The local flag changes at once, and saving runs in the background. observeBiometricsToggle
     * also writes the same hideWalletBalance field from the stored preference stream.
     */
    fun setVisible(visible: Boolean) {
        uiStateFlow.update { it.copy(hideWalletBalance = visible) }
        viewModelScope.launch {
            homeConfig.saveHomeBanner(visible)
        }
    }

    /**
     * Wallet details are read once through first(), not observed. If that first value is null,
     * balance and wallet id keep their defaults.
     */
    private fun loadWalletDetails() {
        viewModelScope.launch {
            val walletDeferred = async {
                repository.observeWalletDetails().first()
            }

            // Suspends until the repository's first wallet emission, so the account collector
            // below starts only after that.
            val accountDeletion = walletDeferred.await()

            if (accountDeletion != null) {
                uiStateFlow.update { st ->
                    st.copy(
                        walletBalance = accountDeletion.currentBalance.toString(),
                        walletID = accountDeletion.walletId
                    )
                }
            }

            // This child coroutine collects customer accounts until viewModelScope is cancelled,
            // updating userID on each non-null emission. Null emissions leave the last userID in
            // place.
            launch {
                accountRepository.observeStoredCustomerAccount()
                    .collect { accountResponse ->
                        if (accountResponse != null) {
                            uiStateFlow.update {
                                it.copy(userID = accountResponse.customerId.toString())
                            }
                        }
                    }
            }
        }
    }

    /**
     * Collects for the whole life of the view model and copies each stored value into
     * hideWalletBalance.
     */
    private fun observeBiometricsToggle() {
        viewModelScope.launch {
            homeConfig.observeHomeBanner().collect { visible ->
                uiStateFlow.update { it.copy(hideWalletBalance = visible) }
            }
        }
    }

    /**
     * Copy wallet id to clipboard
     */
    fun copyWalletId() {
        // A null wallet id is copied as an empty string, and the message below is shown either
        // way.
        val id = uiStateFlow.value.walletID.orEmpty()
        copyToClipboard.copyToClipboard(id)
        miniMessage.showMessage("Copied to clipboard")
    }

    fun disableBiometrics() {
        viewModelScope.launch {
            // Builds the request parameters for the disable call.
            val param = DisableBiometricsParams("", "", "", "")
            biometricsRepository.disableBiometrics(param).collect { state ->
                when (state) {
                    is ApiResult.ApiResultError -> uiStateFlow.update {
                        // ApiResultError takes its message from the error payload in data, while
                        // the else branch below reads state.error instead.
                        it.copy(
                            showLoading = false,
                            errorMessage = state.data?.message
                        )
                    }

                    is ApiResult.Loading -> uiStateFlow.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> uiStateFlow.update { st ->
                        state.data?.data?.biometricToken.let {
                            // enabledBiometrics is derived from the response, not forced to false.
                            // It stays true only if the reply still carries a non-empty
                            // biometricToken.
                            st.copy(
                                enabledBiometrics = it.isNullOrEmpty().not(),
                                showLoading = false
                            )
                        }
                    }

                    else -> uiStateFlow.update {
                        // Any other result is treated as a failure with its error message.
                        it.copy(showLoading = false, errorMessage = state.error?.message)
                    }
                }
            }
        }
    }

    /**
     * errorMessage persists until this is called, so the UI should call it once the message has
     * been shown.
     */
    fun clearError() {
        uiStateFlow.update { it.copy(errorMessage = null) }
    }

    /**
     * Uses deviceToken from state, so retrieveBiometricToken should succeed first. Otherwise
     * whatever deviceToken the state currently holds is sent.
     */
    fun enableBiometrics(
        signed: String,
        deviceChallenge: String,
        onEnabled: () -> Unit
    ) {
        viewModelScope.launch {
            val param = EnableBiometricsParams(
                deviceToken = uiStateFlow.value.deviceToken,
                signedNonce = signed,
                deviceChallenge = deviceChallenge
            )
            // Each emission of the flow is handled in turn, typically Loading followed by one
            // terminal result.
            biometricsRepository.enableBiometrics(param).collect { state ->
                when (state) {
                    is ApiResult.ApiResultError -> uiStateFlow.update {
                        it.copy(
                            showLoading = false,
                            errorMessage = state.data?.message
                        )
                    }

                    is ApiResult.Loading -> uiStateFlow.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> {
                        // enabledBiometrics is true only when the response carries a non-empty
                        // biometricToken, for example "" or null gives false.
                        uiStateFlow.update { st ->
                            state.data?.data?.biometricToken.let {
                                st.copy(
                                    enabledBiometrics = it.isNullOrEmpty().not(),
                                    showLoading = false
                                )
                            }
                        }
                        // Runs on every Success, even when the token check above set
                        // enabledBiometrics to false.
                        onEnabled()
                    }

                    else -> uiStateFlow.update {
                        it.copy(showLoading = false, errorMessage = state.error?.message)
                    }
                }
            }
        }
    }

    /**
     * The two callbacks let the caller go on to sign the challenge or stop. Exactly one of them
     * runs for each terminal emission, and Loading calls neither.
     */
    fun retrieveBiometricToken(onRetrieveToken: () -> Unit, onFailed: () -> Unit) {
        viewModelScope.launch {
            // The request is keyed by this device's id from DeviceIdProvider.
            val params = GetBiometricTokenParams(deviceId = deviceID.getDeviceId())
            biometricsRepository.getBiometricToken(params).collect { state ->
                when (state) {
                    is ApiResult.ApiResultError -> {
                        uiStateFlow.update {
                            it.copy(
                                showLoading = false,
                                errorMessage = state.data?.message
                            )
                        }
                        onFailed()
                    }

                    is ApiResult.Loading -> uiStateFlow.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> {
                        // Stores deviceToken and challenge for the later enableBiometrics call.
                        // Missing response data writes null into both.
                        uiStateFlow.update { st ->
                            val data = state.data?.data
                            st.copy(
                                showLoading = false,
                                deviceToken = data?.deviceToken,
                                challenge = data?.challenge
                            )
                        }
                        // Called after state holds the new token, so the callback can read
                        // uiState.challenge.
                        onRetrieveToken()
                    }

                    else -> {
                        uiStateFlow.update {
                            it.copy(showLoading = false, errorMessage = state.error?.message)
                        }
                        onFailed()
                    }
                }
            }
        }
    }

    /**
     * The stored account is read once. If it is null, nothing is sent, no loading is shown and the
     * callback never runs.
     */
    fun sendOtp(onSentOTP: (mobileNumber: String, refCode: String) -> Unit) {
        viewModelScope.launch {
            val accountResponse = async {
                accountRepository.observeStoredCustomerAccount().first()
            }.await()

            if (accountResponse != null) {
                // The request uses the number padded by padLeftTo11, but the callback below
                // receives the stored number unpadded.
                val mobileNumber = accountResponse.mobileNumber.padLeftTo11()
                val param = VerifyMobileNoParams(mobileNumber)
                otpRepository.verifyMobileNo(param).collect { state ->
                    when (state) {
                        is ApiResult.ApiResultError -> uiStateFlow.update {
                            it.copy(showLoading = false, errorMessage = state.data?.message)
                        }

                        is ApiResult.Loading -> uiStateFlow.update { it.copy(showLoading = true) }
                        is ApiResult.Success -> {
                            // Loading is cleared before handing control to the caller.
                            uiStateFlow.update { it.copy(showLoading = false) }
                            // A null mobile number or reference code is passed as an empty string.
                            onSentOTP(
                                accountResponse.mobileNumber?.orEmpty() ?: "",
                                state.data?.data?.referenceCode.orEmpty()
                            )
                        }

                        else -> uiStateFlow.update {
                            // Other non-success results clear loading and show state.error's
                            // message, and the callback is not called.
                            it.copy(showLoading = false, errorMessage = state.error?.message)
                        }
                    }
                }
            }
        }
    }
}
