/*
 * Holds a registration form's state in one StateFlow and recomputes the password-rule flags and
 * the Next button whenever the email, password or confirmation changes. On request, it checks the
 * email through the repository inside viewModelScope. A status of "200" saves the email, referral
 * code, mobile number and password through the repository, then emits a navigation event to the
 * pre-registration confirmation route on a SharedFlow. Any other result puts a message into
 * errorMessage and clears loading.
 */
package com.bridetix.puregold.shared.ui.screen.registration.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.isValidEmail
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CheckEmailAvailabilityParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.navigation.RouteConfirmPreRegistration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val repository: RegistrationRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(RegisterAccountUIState())
    val state: StateFlow<RegisterAccountUIState> = mutableState.asStateFlow()

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber takes the
     * event, and an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = mutableEvents.asSharedFlow()

    /**
     * Clearing showLoading here stops the spinner on every error path that goes through this
     * method.
     */
    private fun setError(message: String?) {
        mutableState.update { it.copy(errorMessage = message, showLoading = false) }
    }

    /**
     * Only the message is cleared; showLoading keeps its value.
     */
    fun clearError() {
        mutableState.update { it.copy(errorMessage = null) }
    }

    suspend fun handleEmailCheckResult(
        status: String?,
        message: String?
    ) {
        // Status is compared as a string, so a null status or, for example, "409" goes to setError
        // with the server's message.
        when(status){
            "200" -> {
                /**Save registration data to the repository **/
                val emailReferral = EmailReferralModel(state.value.email, state.value.referralCode)
                val mobileNo = MobileNoModel(state.value.mobileNo)
                val password = PasswordModel(state.value.password)

                // The three saves run in this order before loading is cleared and the navigation
                // event is emitted.
                repository.saveEmailReferral(emailReferral)
                repository.savePassword(password)
                repository.saveMobileNo(mobileNo)
                mutableState.update { it.copy(showLoading = false) }
                mutableEvents.emit(NavigationEvent(navScreen = RouteConfirmPreRegistration))
            }
            else -> setError(message)
        }
    }

    fun launchEmailCheck() {
        // Launching in viewModelScope cancels the collection when the view model is cleared.
        viewModelScope.launch {
            checkEmailAvailability()
        }
    }

    fun setReferralCode(referralCode: String) {
        mutableState.update { it.copy(referralCode = referralCode) }
    }

    /**
     * The rule flags are recomputed from the stored password, not from the confirmation, and only
     * passwordMatch and enableNextButton are written back.
     */
    fun setConfirmPassword(confirmPassword: String) {
        mutableState.update { current ->
            // Requirements are checked against the stored password
            val passwordValue = current.password
            val hasCapitalLetter = passwordValue.orEmpty().any { it.isUpperCase()  }
            val hasLowerCaseLetter = passwordValue.orEmpty().any { it.isLowerCase()  }
            val hasNumber = passwordValue.orEmpty().any { it.isDigit() }
            val hasSpecialCharacter = passwordValue.orEmpty().any { !it.isLetterOrDigit() }
            val hasEnoughCharacters = passwordValue.orEmpty().length >= 10
            // A null stored password never equals a confirmation string, so a match needs
            // setPassword to have run first.
            val passwordMatch = confirmPassword == current.password
            val emailValid = !current.email.isNullOrBlank()
            // All rules must hold; for example, "Abcdefgh1!" has 10 characters, an upper-case
            // letter, lower-case letters, a digit and a symbol, so with a non-blank email and an
            // equal confirmation the button is enabled.
            val isValidRequirement = !passwordValue.isNullOrBlank() &&
                    hasCapitalLetter &&
                    hasLowerCaseLetter &&
                    hasNumber &&
                    hasSpecialCharacter &&
                    passwordMatch &&
                    emailValid &&
                    hasEnoughCharacters

            current.copy(
                confirmPassword = confirmPassword,
                passwordMatch = passwordMatch,
                enableNextButton = isValidRequirement
            )
        }
    }

    fun setEmail(value: String) {
        mutableState.update { it.copy(email = value) }
        // Next is worked out again with the new email, as typing the confirmation does.
        mutableState.value.confirmPassword?.let { setConfirmPassword(it) }
    }

    fun setMobileNo(value: String) {
        mutableState.update { it.copy(mobileNo = value) }
    }

    fun setPassword(password: String) {
        mutableState.update { current ->
            val hasCapitalLetter = password.any { it.isUpperCase()  }
            val hasLowerCaseLetter = password.any { it.isLowerCase()  }
            val hasNumber = password.any { it.isDigit() }
            val hasSpecialCharacter = password.any { !it.isLetterOrDigit() }
            val hasEnoughCharacters = password.length >= 10
            // Until a confirmation is typed, current.confirmPassword is null and this is false, so
            // Next stays disabled.
            val passwordMatch = password == current.confirmPassword
            val emailValid = !current.email.isNullOrBlank()

            // This applies the same conditions as setConfirmPassword, written as a negated OR.
            val isValidRequirement = !(password.isEmpty() ||
                    !hasCapitalLetter ||
                    !hasLowerCaseLetter ||
                    !hasNumber ||
                    !hasSpecialCharacter ||
                    !passwordMatch ||
                    !emailValid ||
                    !hasEnoughCharacters)

            current.copy(
                password = password,
                enableNextButton = isValidRequirement,
                hasEnoughCharacters = hasEnoughCharacters,
                hasCapitalLetter = hasCapitalLetter,
                hasLowerCaseLetter = hasLowerCaseLetter,
                hasNumber = hasNumber,
                hasSpecialCharacter = hasSpecialCharacter,
                passwordMatch = passwordMatch
            )
        }
    }

    suspend fun checkEmailAvailability() {
        val email = state.value.email
        // An empty or malformed email sets the message without touching showLoading and returns
        // before any repository call.
        if(email.isNullOrEmpty() || !email.isValidEmail()){
            mutableState.update { it.copy(errorMessage = "Invalid email") }
            return
        }
        val params = CheckEmailAvailabilityParams(email)
        // Each emission from the repository's flow is handled in turn until the flow completes.
        repository.checkEmailAvailability(params).collect { it ->
            when (it) {
                is ApiResult.Success  -> {
                    // A null response passes null status and message, which leads to
                    // setError(null).
                    val response = it.data as BaseResponse?
                    handleEmailCheckResult(response?.status, response?.message)
                }
                is ApiResult.ApiResultError -> {
                    val error = it.data as BaseResponse?
                    setError(error?.message)
                }
                is ApiResult.Loading -> {
                    // Loading only raises the flag; the success and error branches lower it.
                    mutableState.update { it.copy(showLoading = true) }
                }
                else -> {
                    // Any other result type reports the message of its error.
                    setError(it.error?.message)
                }
            }
        }
    }
}
