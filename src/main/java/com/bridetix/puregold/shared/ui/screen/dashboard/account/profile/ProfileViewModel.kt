/*
 * Backs the profile screen by keeping a ProfileUIState flow filled from the stored customer
 * account and the first login record, and by starting mobile OTP verification on request. Every
 * state change goes through mutableState.update and is read from state, while one-time navigation
 * is sent through events. startVerification launches sendVerificationOtp, which turns each
 * ApiResult from the OTP repository into a loading flag, an error message or a navigation event
 * that carries the reference code. Observation starts in init, so collection begins as soon as the
 * view model is built.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.padLeftTo11
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccountOTP
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

internal class ProfileViewModel(
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val otpRepository: OtpRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(ProfileUIState())
    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects events is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()

    val state = mutableState.asStateFlow()
    val events = mutableEvents.asSharedFlow()

    init {
        observeProfile()
    }

    private fun observeProfile() {
        viewModelScope.launch {
            // The collect runs in its own child coroutine because it never completes by itself,
            // which lets the login read below go ahead in parallel.
            launch {
                accountRepository.observeStoredCustomerAccount().collect { data ->
                    mutableState.update { it.copy(customerProfile = data) }
                }
            }

            async {
                // Only the first login value is used, so later login changes do not update email
                // or mobile.
                loginRepository.observeLogin().first()
            }.await()?.let { data ->
                val attributes = data.userAttributes.orEmpty()

                mutableState.update { state ->
                    state.copy(
                        email = attributes.associate { attr ->
                            attr?.attribute to attr?.value
                        }["email"],
                        mobile = attributes.associate { attr ->
                            attr?.attribute to attr?.value
                        }["mobile_number"]
                    )
                }
            }
        }
    }

    fun startVerification() {
        viewModelScope.launch {
            sendVerificationOtp()
        }
    }

    fun clearError() {
        mutableState.update {
            it.copy(errorMessage = null)
        }
    }

    suspend fun sendVerificationOtp() {
        // Reads the stored account once, and passes its mobile number to padLeftTo11 even when the
        // account or the number is null.
        val userData = accountRepository.observeStoredCustomerAccount().first()
        val params = VerifyMobileNoParams(userData?.mobileNumber.padLeftTo11())

        otpRepository.verifyMobileNo(params).collect { result ->
            when (result) {
                is ApiResult.ApiResultError -> updateErrorMessage(result.data?.message)
                is ApiResult.Error -> updateErrorMessage(result.error?.message)
                is ApiResult.Loading -> {
                    mutableState.update {
                        it.copy(showLoading = true)
                    }
                }

                is ApiResult.Success -> navigateToOtp(result.data?.data)
            }
        }
    }

    suspend fun navigateToOtp(data: VerifyMobileNoResponse?) {
        // When data is null nothing happens here, so a showLoading set earlier by Loading stays
        // true.
        data?.let {
            mutableState.update {
                it.copy(showLoading = false)
            }

            mutableEvents.emit(
                NavigationEvent(
                    route = RouteDeleteAccountOTP(
                        refCode = it.referenceCode.orEmpty()
                    )
                )
            )
        }
    }

    private fun updateErrorMessage(message: String?) {
        mutableState.update {
            it.copy(errorMessage = message, showLoading = false)
        }
    }
}
