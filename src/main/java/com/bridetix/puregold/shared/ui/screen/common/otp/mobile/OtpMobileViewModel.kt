/*
 * Runs a mobile OTP screen through one immutable state flow and a separate one-shot event stream.
 * A caller first sets the step, number and reference code with setVerificationState, which also
 * starts the resend countdown. sendOtp and submitOtp then choose the password-change or
 * mobile-verification repository call based on that step. Each repository flow is collected where
 * it is called. Loading raises the spinner, success hands the payload to an on…Sent or
 * on…Verified/Validated handler, and every failure goes through showError.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OtpMobileViewModel(
    private val otpRepository: OtpRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields a step does not name keep their
     * earlier values.
     */
    private val _state: MutableStateFlow<MobileVerificationCodeUIState> =
        MutableStateFlow(MobileVerificationCodeUIState())
    val state: StateFlow<MobileVerificationCodeUIState> = _state.asStateFlow()

    /**
     * Built with no replay or buffer, so emit suspends until current collectors take the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<MobileVerificationCodeEvent>()
    val events: SharedFlow<MobileVerificationCodeEvent> = _events.asSharedFlow()


    /**
     * Disables resend immediately, then counts down in viewModelScope and re-enables resend at the
     * end. Each call launches a new countdown coroutine. The coroutine is cancelled when the
     * ViewModel is cleared.
     */
    private fun startResendTimer() {
        _state.update {
            it.copy(
                enableResend = false
            )
        }
        viewModelScope.launch {
            // The loop runs 61 ticks, showing 60, 59 … 0, one second apart. The 0 stays visible
            // for one more second before resend is enabled again, so the whole cycle takes about
            // 61 seconds.
            for (i in 60 downTo 0) {
                _state.update {
                    it.copy(
                        enableResend = false,
                        resendTimer = i
                    )
                }
                delay(1000)
            }
            _state.update {
                it.copy(
                    enableResend = true,
                    resendTimer = null
                )
            }
        }
    }

    /**
     * Clears only the error text, leaving the step, codes and timer as they were.
     */
    fun resetState() {
        _state.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * A missing response or reference code is stored as an empty string rather than null. The
     * countdown restarts before loading is cleared.
     */
    fun onNewPasswordOtpSent(data: PostNewPasswordOTPResponse?) {
        val refCode = data?.referenceCode
        startResendTimer()
        _state.update {
            it.copy(
                showLoading = false,
                refCode = refCode.orEmpty()
            )
        }
    }

    fun onVerifyMobileNoSent(data: VerifyMobileNoResponse?) {
        val refCode = data?.referenceCode
        startResendTimer()
        _state.update {
            it.copy(
                showLoading = false,
                refCode = refCode.orEmpty()
            )
        }
    }

    /**
     * A null payload changes nothing, so showLoading stays true from the Loading branch. A
     * non-null payload emits Verified with the token, or an empty string, as referralCode.
     */
    suspend fun onNewPasswordOtpVerified(data: PostVerifyNewPasswordOTPResponse?) {
        if(data != null){
            _state.update {
                it.copy(
                    showLoading = false
                )
            }
            _events.emit(MobileVerificationCodeEvent.Verified(
                referralCode = data?.token.orEmpty()
            ))
        }
    }

    /**
     * Same as onNewPasswordOtpVerified, except that the emitted value is the response's
     * referralCode. A null payload again leaves the spinner on.
     */
    suspend fun onMobileOtpValidated(data: PostValidateMobileOtpResponse?) {
        if(data != null){
            _state.update {
                it.copy(
                    showLoading = false
                )
            }
            _events.emit(MobileVerificationCodeEvent.Verified(
                referralCode = data.referralCode.orEmpty()
            ))
        }
    }

    /**
     * The step is read when the coroutine runs. ChangePassword sends the password OTP, and any
     * other step, including null, sends the mobile OTP.
     */
    fun sendOtp(){
        viewModelScope.launch {
            when(_state.value.state){
                MobileOtpStep.ChangePassword -> {
                    requestPasswordOtp()
                }
                else -> {
                    requestMobileOtp()
                }
            }
        }
    }

    /**
     * Uses the same step split as sendOtp: ChangePassword verifies the password OTP, and every
     * other step validates the mobile OTP.
     */
    fun submitOtp(){
        viewModelScope.launch {
            when(_state.value.state){
                MobileOtpStep.ChangePassword -> {
                    verifyNewPasswordOtp()
                }
                else -> {
                    validateMobileOtp()
                }
            }
        }
    }

    /**
     * The flag checks length only, so any six characters count. For example, "12345" gives false
     * and "123456" gives true.
     */
    fun onOtpChanged(value: String){
        _state.update {
            it.copy(
                otpCode = value,
                has6DigitCode = value.length == 6,
            )
        }
    }

    /**
     * Asks resendMobileOtp for a new code for the stored number after padLeftTo11. The call
     * suspends until the repository flow finishes, and a success passes its inner data to
     * onNewPasswordOtpSent.
     */
    suspend fun requestPasswordOtp(){
        otpRepository.resendMobileOtp(
            VerifyMobileNoParams(mobileNo = _state.value.mobileNo.padLeftTo11())
        ).collect { result ->
            when(result){
                is ApiResult.Success -> {
                    val otpCodeResponse = result.data?.data
                    onNewPasswordOtpSent(
                        data = otpCodeResponse
                    )
                }
                is ApiResult.ApiResultError -> {
                    // API-reported errors carry their message in result.data, while other failures
                    // carry it in result.error.
                    showError(result.data?.message)
                }
                is ApiResult.Loading -> {
                    _state.update {
                        it.copy(showLoading = true)
                    }
                }
                else -> {
                    // Covers any ApiResult case not matched above, so every unmatched case ends
                    // loading through showError.
                    showError(result.error?.message)
                }
            }
        }
    }

    /**
     * Follows the same result handling as requestPasswordOtp, but calls verifyMobileNo and passes
     * success to onVerifyMobileNoSent.
     */
    suspend fun requestMobileOtp(){
        otpRepository.verifyMobileNo(
            VerifyMobileNoParams(mobileNo = _state.value.mobileNo.padLeftTo11())
        ).collect { result ->
            when(result){
                is ApiResult.Success -> {
                    val response = result.data?.data
                    onVerifyMobileNoSent(
                        data = response
                    )
                }
                is ApiResult.ApiResultError -> {
                    showError(result.data?.message)
                }
                is ApiResult.Loading -> {
                    _state.update {
                        it.copy(showLoading = true)
                    }
                }
                else -> {
                    showError(result.error?.message)
                }
            }
        }
    }

    /**
     * Also clears showLoading, so a failed request never leaves the spinner running.
     */
    fun showError(errorMessage: String?){
        _state.update {
            it.copy(
                errorMessage = errorMessage,
                showLoading = false
            )
        }
    }

    /**
     * Must run before sendOtp or submitOtp, because both read the step, number and reference code
     * from state. It also starts the first resend countdown.
     */
    fun setVerificationState(
        state: MobileOtpStep,
        refCode: String,
        mobileNo: String,
    ){
        _state.update {
            it.copy(
                refCode = refCode,
                mobileNo = mobileNo,
                state = state
            )
        }
        startResendTimer()
    }

    suspend fun verifyNewPasswordOtp(){
        // The code and reference code are read once, when the params are built. Clearing them
        // later in the Loading branch does not change the request already sent.
        val mobileNo = _state.value.mobileNo.padLeftTo11()
        otpRepository.verifyMobileNoNewPassword(
            VerifyMobileNoNewPasswordParams(
                mobileNo = mobileNo,
                otp = _state.value.otpCode,
                referenceCode = _state.value.refCode
            )
        ).collect { result ->
            when(result){
                is ApiResult.Success -> {
                    val response = result.data?.data
                    onNewPasswordOtpVerified(response)
                }
                is ApiResult.ApiResultError -> {
                    showError(result.data?.message)
                }
                is ApiResult.Loading -> {
                    // Loading clears the typed code and the six-digit flag, so after a failed
                    // check the user has to type the code again before submitting.
                    _state.update {
                        it.copy(
                            showLoading = true,
                            otpCode = "",
                            has6DigitCode = false
                        )
                    }
                }
                else -> {
                    showError(result.error?.message)
                }
            }
        }
    }

    /**
     * The typed OTP is sent as otp, and refCode goes as referenceCode.
     */
    suspend fun validateMobileOtp(){
        // Uses the same collection pattern as verifyNewPasswordOtp, but sends to validateMobileOtp
        // and passes success to onMobileOtpValidated.
        val mobileNo = _state.value.mobileNo.padLeftTo11()
        otpRepository.validateMobileOtp(
            ValidateMobileOtpParams(
                mobileNo = mobileNo,
                otp = _state.value.otpCode,
                referenceCode = _state.value.refCode
            )
        ).collect { result ->
            when(result){
                is ApiResult.Success -> {
                    val response = result.data?.data
                    onMobileOtpValidated(response)
                }
                is ApiResult.ApiResultError -> {
                    showError(result.data?.message)
                }
                is ApiResult.Loading -> {
                    // Clears the entered code when the request starts, as in verifyNewPasswordOtp,
                    // so submit stays unavailable until six new characters are typed.
                    _state.update {
                        it.copy(
                            showLoading = true,
                            otpCode = "",
                            has6DigitCode = false
                        )
                    }
                }
                else -> {
                    showError(result.error?.message)
                }
            }
        }
    }
}
