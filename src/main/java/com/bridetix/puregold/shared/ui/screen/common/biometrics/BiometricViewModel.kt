/*
 * Runs the biometric setup screen by calling the biometrics, account and OTP repositories from
 * viewModelScope and folding every emitted ApiResult into one BiometricUIState flow. Each public
 * action launches a coroutine that collects a repository flow. Loading turns the loading flag on.
 * Success clears it and calls the caller's callback. Error or any other result clears it and
 * stores a message. Callbacks report progress to the screen, while the StateFlow carries the
 * loading flag, the error text and the token and challenge.
 */
package com.bridetix.puregold.shared.ui.screen.common.biometrics

import app.lorbeto.DeviceIdProvider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.endpoints.ApiResult

import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The device id provider is used only to key the biometric token lookup.
 */
class BiometricViewModel(
    private val deviceID: DeviceIdProvider,
    private val accountRepository: AccountRepository,
    private val repository: BiometricsRepository,
    private val otpRepository: OtpRepository
) : ViewModel() {

    /**
     * All writes go through update, so coroutines from different actions copy the latest state
     * instead of overwriting each other's fields.
     */
    private val uiState = MutableStateFlow(BiometricUIState())

    /**
     * The UI gets a read-only view, so only this class can change the state.
     */
    val state: StateFlow<BiometricUIState> = uiState.asStateFlow()

    /**
     * Fetches this device's biometric token and challenge; onInitialize runs only after both are
     * stored, so the caller can read them from state inside the callback.
     */
    fun loadBiometricToken(
        onInitialize: () -> Unit
    ) {
        // Collection is tied to viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository
                .getBiometricToken(
                    GetBiometricTokenParams(
                        deviceID.getDeviceId(),
                    )
                )
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Success with a null response or null data only clears loading;
                            // onInitialize is not called.
                            result.data
                                ?.data
                                ?.let { response ->
                                    uiState.update {
                                        // The copy keeps errorMessage, so an earlier error stays
                                        // visible until clearSession or a later failure replaces
                                        // it.
                                        it.copy(
                                            deviceToken = response.deviceToken,
                                            challenge = response.challenge,
                                            showLoading = false
                                        )
                                    }

                                    onInitialize()
                                } ?: uiState.update { it.copy(showLoading = false) }
                        }

                        is ApiResult.Error -> {
                            // The message comes from result.data rather than result.error; when it
                            // is null, any earlier error text is cleared to null.
                            uiState.update {
                                it.copy(
                                    showLoading = false,
                                    errorMessage = result.data?.message
                                )
                            }
                        }

                        is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }

                        else -> {
                            // This catches any other ApiResult variant and reads result.error, a
                            // different field from the Error branch above.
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

    /**
     * Requests an OTP for the stored customer; onGenerate gets the response's reference code and
     * the value from the request params.
     */
    fun generateOtp(onGenerate: (String, String) -> Unit) {
        viewModelScope.launch {
            // Only the first stored-account emission is read, and async followed at once by await
            // acts like a plain suspend call. If no account is stored, nothing is requested and
            // the state does not change, so the UI sees neither loading nor an error.
            val customerAccount = async { accountRepository.observeStoredCustomerAccount().first() }.await()

            // The OTP goes to the stored customer's mobile number
            if (customerAccount != null) {
                val params = GenerateOtpParams(
                    "mobile",
                    customerAccount.mobileNumber
                )

                otpRepository
                    .generateOtp(params)
                    .collect { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // Loading is cleared even when the response is null, and in that
                                // case onGenerate is never called.
                                val response = result.data?.data

                                uiState.update {
                                    it.copy(
                                        showLoading = false
                                    )
                                }

                                response?.let {
                                    // A null refcode or params value is passed as an empty string,
                                    // so the callback always gets non-null arguments.
                                    onGenerate(
                                        it.refcode ?: "",
                                        params.value ?: ""
                                    )
                                }
                            }

                            is ApiResult.Error -> {
                                // The Error branch takes its message from result.data, matching
                                // the other actions.
                                uiState.update {
                                    it.copy(
                                        showLoading = false,
                                        errorMessage = result.data?.message
                                    )
                                }
                            }

                            is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }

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
     * Sends the enable request; onEnabled runs on every Success, whether or not the response
     * carries data.
     */
    fun enableBiometrics(
        signature: String,
        pubKey: String,
        onEnabled: () -> Unit
    ) {
        viewModelScope.launch {

            val deviceToken = uiState.value.deviceToken

            val params = EnableBiometricsParams()

            repository
                .enableBiometrics(params)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            result.data
                                ?.data
                                ?.let { response ->
                                }

                            // Loading is cleared before onEnabled, so the state is settled by the
                            // time the callback runs.
                            uiState.update {
                                it.copy(
                                    showLoading = false
                                )
                            }

                            onEnabled()

                        }

                        is ApiResult.Error -> {
                            // A null message here also wipes out any earlier error text.
                            uiState.update {
                                it.copy(
                                    showLoading = false,
                                    errorMessage = result.data?.message
                                )
                            }
                        }

                        is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }

                        else -> {
                            // Other variants report result.error's message instead.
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

    /**
     * Only errorMessage is reset; the token, challenge and loading flag keep their values.
     */
    fun clearSession() {
        uiState.update {
            it.copy(
                errorMessage = null
            )
        }
    }
}
