/*
 * Runs a password setup in three stages. On creation it reads the stored customer account once,
 * takes its mobile number and requests an OTP, keeping the reference code that comes back. Once
 * six OTP characters are typed, it verifies them with that number and reference code, switches the
 * step to CreatePassword and keeps the returned token. The new password is then posted with that
 * token, and any login response is saved before a success message appears. Every result lands in
 * one SetupPasswordUiState flow, where showLoading is set on Loading and cleared on success or
 * error.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordSetupViewModel(
    private val accountRepository: AccountRepository,
    private val otpRepository: OtpRepository,
    private val loginRepository: LoginRepository,
) : ViewModel() {

    /**
     * The only writable copy of the screen state; uiState exposes it to the UI as read-only.
     */
    private val _uiState = MutableStateFlow(SetupPasswordUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // If no account is stored, loading stops here, so no mobile number is set and no OTP is
        // sent.
        loadCustomerAccount()
    }

    /**
     * Only the two one-shot messages are cleared, while inputs, step, reference code and token are
     * kept.
     */
    fun resetTransientState() {
        _uiState.update {
            it.copy(
                errorMessage = null,
                successMessage = null,
            )
        }
    }

    fun onOtpChanged(value: String) {
        _uiState.update { it.copy(otp = value) }

        // Verification starts when the length is exactly 6. A seventh character does not start it,
        // but deleting back to six starts it again, and each time in a new coroutine.
        if (value.length == 6) {
            requestOtp()
        }
    }

    fun onPasswordChanged(value: String) {
        // The rules are checked against the retype stored in state. For example, "Abcdefgh1!" has
        // 10 characters, an upper, a lower, a digit and "!", so every flag is true, but saving is
        // enabled only if the retype matches. Any character that is neither a letter nor a digit,
        // even a space, counts as special.
        _uiState.update { state ->
            state.copy(
                password = value,
                hasEnoughCharacters = value.length >= 10,
                hasCapitalLetter = value.any { it.isUpperCase() },
                hasLowerCaseLetter = value.any { it.isLowerCase() },
                hasNumber = value.any { it.isDigit() },
                hasSpecialCharacter = value.any { !it.isLetter() && !it.isDigit() },
                enableSaveButton = value.isNotEmpty() &&
                        value.length >= 10 &&
                        value.any { it.isUpperCase() } &&
                        value.any { it.isLowerCase() } &&
                        value.any { it.isDigit() } &&
                        value.any { !it.isLetter() && !it.isDigit() } &&
                        value == state.retypePassword
            )
        }
    }

    fun onConfirmPasswordChanged(value: String) {
        _uiState.update {
            // The rules are applied to the retyped value, but because it must also equal the
            // password, the result matches the one onPasswordChanged would give.
            it.copy(
                retypePassword = value,
                passwordMatch = value == it.password,
                enableSaveButton =
                    value.isNotEmpty() &&

                    value.length >= 10 &&
                    value.any { char -> char.isUpperCase() } &&
                    value.any { char -> char.isLowerCase() } &&
                    value.any { char -> char.isDigit() } &&
                    value.any { char -> !char.isLetter() && !char.isDigit() } &&
                    value == it.password
            )
        }
    }

    fun loadCustomerAccount() {
        viewModelScope.launch {
            // first() reads the current stored value and then stops observing, so later changes to
            // the account are not picked up.
            accountRepository.observeStoredCustomerAccount()
                .first()?.let { account ->
                    _uiState.update {
                        it.copy(
                            mobileNo = account.mobileNumber
                        )
                    }

                    // This runs in the same coroutine after the number is written, so sendOtp
                    // reads the updated mobileNo.
                    sendOtp()
                }
        }
    }

    fun submitPasswordSetup() {
        viewModelScope.launch {
            submitNewPassword()
        }
    }

    fun requestOtp() {
        viewModelScope.launch {
            verifyOtp()
        }
    }

    suspend fun submitNewPassword() {
        // Password and token are read from state when the call runs; if no OTP has been verified,
        // the token is null.
        val params = NewPasswordParams(
            password = _uiState.value.password,
            token = _uiState.value.passwordToken
        )

        // collect suspends until the repository flow completes and handles each emission in order.
        loginRepository.resetPassword(params).collect { response ->
            when (response) {

                is ApiResult.Success -> {
                    val body = response.data

                    // A success with no body still reaches handleLoginResponse, so the success
                    // message appears even when nothing is saved.
                    handleLoginResponse(
                        response = body?.data
                    )
                }

                is ApiResult.ApiResultError -> {
                    val errorBody = response.data

                    showError(errorBody?.message)
                }

                is ApiResult.Loading -> {
                    _uiState.update {
                        it.copy(showLoading = true)
                    }
                }

                else -> {
                    // Any other ApiResult kind shows its error message; a null message sets
                    // errorMessage to null.
                    showError(response.error?.message)
                }
            }
        }
    }

    suspend fun sendOtp() {
        val params = VerifyMobileNoParams(
            mobileNo = _uiState.value.mobileNo.padLeftTo11()
        )

        // On success only the reference code is stored; the step stays the same until
        // verification.
        otpRepository.resendMobileOtp(params).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    val body = response.data

                    setOtpReference(body?.data)
                }

                is ApiResult.ApiResultError -> {
                    val errorBody = response.data

                    showError(errorBody?.message)
                }

                is ApiResult.Loading -> {
                    _uiState.update {
                        it.copy(showLoading = true)
                    }
                }

                else -> {
                    showError(response.error?.message)
                }
            }
        }
    }

    suspend fun verifyOtp() {
        val params = VerifyMobileNoNewPasswordParams(
            mobileNo = _uiState.value.mobileNo.padLeftTo11(),
            otp = _uiState.value.otp,
            referenceCode = _uiState.value.refCode,
        )

        otpRepository.verifyMobileNoNewPassword(params).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    val body = response.data

                    setOtpVerified(body?.data)
                }

                is ApiResult.ApiResultError -> {
                    val errorBody = response.data

                    showError(errorBody?.message)
                }

                is ApiResult.Loading -> {
                    _uiState.update {
                        it.copy(showLoading = true)
                    }
                }

                else -> {
                    showError(response.error?.message)
                }
            }
        }
    }

    /**
     * The step moves to CreatePassword even when the response is null, leaving passwordToken null.
     */
    fun setOtpVerified(response: PostVerifyNewPasswordOTPResponse?) {
        _uiState.update {
            it.copy(
                state = PasswordSetupStep.CreatePassword,
                passwordToken = response?.token,
                showLoading = false
            )
        }
    }

    fun setOtpReference(response: PostNewPasswordOTPResponse?) {
        _uiState.update {
            it.copy(
                refCode = response?.referenceCode,
                showLoading = false
            )
        }
    }

    /**
     * The response is saved only when non-null, but the success message is set in both cases.
     */
    suspend fun handleLoginResponse(
        response: LoginResponse?,
    ) {
        response?.let {
            loginRepository.saveLoginResponse(it)
        }

        _uiState.update {
            it.copy(
                showLoading = false,
                successMessage = "Your account password has been set. Use this password for future logins."
            )
        }
    }

    /**
     * Neither the step nor the inputs change, so the user stays on the current stage after an
     * error.
     */
    fun showError(message: String?) {
        _uiState.update {
            it.copy(
                errorMessage = message,
                showLoading = false
            )
        }
    }
}
