/*
 * Drives a password-reset screen from one ForgotPasswordUIState held in a StateFlow and changed
 * only by copying inside update. The token and email are stored first, then each edit to either
 * password field stores the text and clears that field's error. savePassword checks the entries
 * with validate and, only if they pass, sends the password and token to the repository. A nested
 * collector maps each emitted result to loading, error or success state.
 */
package com.bridetix.puregold.shared.ui.screen.auth.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse

class ForgotPasswordViewModel constructor(
    private val repository: LoginRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(ForgotPasswordUIState())
    /**
     * The UI reads this; writes go through mutableState, which the nested collector can reach
     * because nested classes see the outer class's private members.
     */
    val uiState: StateFlow<ForgotPasswordUIState> = mutableState.asStateFlow()

    /**
     * Returns true only when both fields are filled and equal and every strength flag is set.
     * Otherwise it stores one message per field and returns false. The flags come from the last
     * updatePassword call.
     */
    private fun validate(): Boolean {
        if (mutableState.value.password.isEmpty() ||
            mutableState.value.password1.isEmpty() ||
            mutableState.value.password != mutableState.value.password1 ||
            !mutableState.value.hasEnoughCharacters ||
            !mutableState.value.hasNumber ||
            !mutableState.value.hasSpecialCharacter ||
            !mutableState.value.hasCapitalLetter ||
            !mutableState.value.hasLowerCaseLetter) {

            // Only the first failing rule is reported. Example: both fields hold "Abcdefghij",
            // which passes the length and case checks but has no digit, so the message is about a
            // missing number.
            mutableState.update { state ->
                val passwordError = when {
                    // Because of trim, a password of only spaces gets this message, even though
                    // the outer check caught it through a different rule.
                    mutableState.value.password.trim().isEmpty() -> "Please enter password."
                    mutableState.value.password != mutableState.value.password1 -> "Password does not match."
                    !mutableState.value.hasEnoughCharacters -> "Password must be 10 characters or more."
                    !mutableState.value.hasNumber -> "Password must have a number."
                    !mutableState.value.hasSpecialCharacter -> "Password must have special character."
                    !mutableState.value.hasCapitalLetter -> "Password must have uppercase letter."
                    !mutableState.value.hasLowerCaseLetter -> "Password must lowercase letter"
                    else -> null
                }
                // A mismatch is reported on both fields.
                val password1Error = when {
                    mutableState.value.password1.trim().isEmpty() -> "Please confirm password."
                    mutableState.value.password != mutableState.value.password1 -> "Password does not match."
                    else -> null
                }

                state.copy(
                    passwordErrorMessage = passwordError,
                    password1ErrorMessage = password1Error
                )
            }
            return false
        }
        return true
    }


    /**
     * Clears only the request error; each update method clears its own field message.
     */
    fun clearErrors() {
        mutableState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * savePassword sends the token stored here, so the token is null if this was never called.
     */
    fun updateTokenAndEmail(token: String, email: String) {
        mutableState.update {
            it.copy(
                token = token,
                email = email
            )
        }
    }

    /**
     * Recomputes every flag from the full text. Example: "Secret#2024" has 11 characters, an
     * uppercase letter, lowercase letters, digits and '#', so all five flags become true.
     */
    fun updatePassword(password: String) {
        mutableState.update {
            val hasEnoughCharacters = password.length >= 10
            val hasUpperCase = password.any { it.isUpperCase() }
            val hasLowerCase = password.any { it.isLowerCase() }
            val hasNumbers = password.any { it.isDigit() }
            val hasOnlyLetters = password.all { it.isLetterOrDigit() }
            it.copy(
                password = password,
                hasEnoughCharacters = hasEnoughCharacters,
                hasLowerCaseLetter = hasLowerCase,
                hasCapitalLetter = hasUpperCase,
                hasNumber = hasNumbers,
                // any character that is not a letter or digit counts as special; an empty password has none
                hasSpecialCharacter = !hasOnlyLetters,
                passwordErrorMessage = null
            )
        }
    }

    /**
     * Matching against password is checked only in validate.
     */
    fun updateConfirmPassword(password1: String) {
        mutableState.update {
            it.copy(
                password1 = password1,
                password1ErrorMessage = null
            )
        }
    }


    /**
     * If validation fails, nothing is launched. Each call that passes starts its own coroutine and
     * collection.
     */
    fun savePassword(onSavedNewPassword: () -> Unit) {
        if (validate()) {
            viewModelScope.launch {
                val params = NewPasswordParams(
                    mutableState.value.password,
                    mutableState.value.token
                )
                repository.resetPassword(params).collect(
                    PasswordResultCollector(
                        viewModel = this@ForgotPasswordViewModel,
                        onSavedNewPassword = onSavedNewPassword
                    )
                )
            }
        }
    }




    private class PasswordResultCollector(
        private val viewModel: ForgotPasswordViewModel,
        private val onSavedNewPassword: () -> Unit
    ) : FlowCollector<ApiResult<BaseResponse<LoginResponse>>> {
        override suspend fun emit(value: ApiResult<BaseResponse<LoginResponse>>) {
            handleResult(value)
        }

        private fun handleResult(result: ApiResult<BaseResponse<LoginResponse>>) {
            when (result) {
                is ApiResult.Success -> {
                    // Loading is cleared before the callback runs.
                    viewModel.mutableState.update { it.copy(showLoading = false) }
                    onSavedNewPassword()
                }
                is ApiResult.ApiResultError -> {
                    // If the response body has no message, errorMessage becomes null.
                    val errorMessage = result.data?.message
                    viewModel.mutableState.update { it.copy(showLoading = false, errorMessage = errorMessage) }
                }
                is ApiResult.Loading -> {
                    // Only a Loading result sets showLoading to true.
                    viewModel.mutableState.update { it.copy(showLoading = true) }
                }
                else -> {
                    // Any other result takes its message from the error value instead of the
                    // response body.
                    val errorMessage = result.error?.message
                    viewModel.mutableState.update { it.copy(showLoading = false, errorMessage = errorMessage) }
                }
            }
        }
    }

}
