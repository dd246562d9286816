/*
 * Exposes the mobile-number screen state as a read-only StateFlow and keeps its platform field in
 * step with the third-party record observed from preferences. The observer starts in init and runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.bridetix.puregold.shared.ui.screen.common.mobileno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiService
import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

class MobileNumberViewModel(
    private val interceptor: ApiService,
    private val thirdPartyCache: ThirdPartyPreferences,
    private val repository: OtpRepository,
    private val registrationRepository: RegistrationRepository,
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(MobileNoUIState())
    val uiState: StateFlow<MobileNoUIState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each non-null record overwrites platform. A null emission is skipped, so platform
            // keeps its last value instead of being reset to null.
            thirdPartyCache.observeThirdParty()
                .collect { model ->
                    model?.let {
                        // update builds on the current state, so mobileNo, loading and error
                        // values that are already set stay as they are.
                        _uiState.update { currentState ->
                            currentState.copy(
                                platform = it.platform
                            )
                        }
                    }
                }
        }


    }

}
