/*
 * Backs the email OTP screen with a StateFlow of EmailVerificationCodeUIState and fills email and
 * refCode from the third-party record observed in preferences. The observer starts in init and
 * lives as long as viewModelScope.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EmailOtpViewModel(
    private val registerThirdPartyAccountCache: ThirdPartyPreferences,
    private val otpRepository: OtpRepository,
    private val registrationRepository: RegistrationRepository
) : ViewModel() {
    /**
     * Only this class writes to the state; the screen reads it through uiState.
     */
    private val _uiState = MutableStateFlow(EmailVerificationCodeUIState())
    val uiState: StateFlow<EmailVerificationCodeUIState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null records are skipped. A non-null record replaces email and refCode together,
            // while the OTP, loading and error fields keep their current values.
            registerThirdPartyAccountCache.observeThirdParty()
                .collect { model ->
                    model?.let {
                        _uiState.update { currentState ->
                            currentState.copy(
                                email = it.email,
                                refCode = it.refCode
                            )
                        }
                    }
                }
        }
    }
}
