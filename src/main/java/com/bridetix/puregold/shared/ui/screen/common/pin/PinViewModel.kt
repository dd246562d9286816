/*
 * Drives a six-digit pin screen with an entry step and a confirmation step, exposing a PinUiState
 * StateFlow and one-off PinEvent navigation events. Digits arrive through onDigitEntered as the
 * whole current input string and are validated by the wallet use cases. A valid six-digit first
 * pin switches to confirmation after a pause, and a valid six-digit confirmation calls submit.
 * submit picks the change-pin flow or the create-wallet flow from the PinState set by
 * setFlowState, and both map their results onto loading, error or Navigate. refreshAccount
 * separately loads the customer profile to learn whether a loyalty card number is stored.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.CreateWalletUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.update.ChangeWalletPinUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.AuthUiState

class PinViewModel(
    private val accountRepository: AccountRepository,
    private val useCase: CreateWalletUseCases,
    private val updatePin: ChangeWalletPinUseCase
) : ViewModel() {
    private val state = MutableStateFlow(PinUiState())
    /**
     * Created without replay or buffer, so a Navigate emitted while nothing collects eventFlow is
     * not kept for a later collector.
     */
    private val events = MutableSharedFlow<PinEvent>()

    val uiState: StateFlow<PinUiState> = state.asStateFlow()
    val eventFlow: SharedFlow<PinEvent> = events.asSharedFlow()

    /**
     * Before confirmation this trims the first pin; during confirmation it trims the second pin
     * instead.
     */
    fun deleteLastDigit() {
        if (!state.value.confirmPin) {
            state.update { currentState ->
                currentState.copy(
                    pinInput = state.value.pinInput.dropLast(1)
                )
            }
        } else {
            // Deleting from an empty confirmation returns to the first pin step
            state.update { currentState ->
                currentState.copy(
                    pinInput1 = state.value.pinInput1.dropLast(1),
                    confirmPin = state.value.pinInput1.isNotEmpty()
                )
            }
        }
    }

    /**
     * value is the full input for the current step, not a single digit, since its length is
     * compared against 6.
     */
    fun onDigitEntered(value: String) {
        viewModelScope.launch {
            val isConfirmState = state.value.confirmPin

            if (isConfirmState) {
                // The confirmation is validated against the first pin already held in pinInput.
                useCase.validateConfirmPin
                    .validate(state.value.pinInput, value)
                    .collect { result ->
                        state.update { currentState ->
                            validateInputs()

                            // validateInputs runs before this copy is applied, so it sees the pin
                            // values from before this input.
                            currentState.copy(
                                pinInput1 = value,
                                pinErrorMessage = result.message
                            )
                        }
                    }

                // Submission waits until the confirmation flow has finished collecting, so the
                // error message checked here is the one just stored.
                if (value.length == 6 && state.value.pinErrorMessage == null) {
                    submit()
                }
            } else {
                // Called with the new length before this input's validation result is stored.
                checkPinLength(value.length)
                useCase.validatePin
                    .validate(value)
                    .collect { result ->
                        state.update { currentState ->

                            validateInputs()
                            currentState.copy(
                                pinInput = value,
                                pinErrorMessage = result.message
                            )
                        }
                    }
            }
        }
    }

    fun submit() {
        // Every PinState other than CreatePin goes to the change-pin flow; only CreatePin creates
        // the wallet.
        if (uiState.value.state != PinState.CreatePin) {
            launchVerifyPin()
        } else {
            launchUpdatePin()
        }
    }

    suspend fun verifyPin() {
        // AuthLoading is handled as the finished case and navigates; both error kinds end loading
        // and show the message.
        updatePin.changePin(state.value.pinInput).collect { result ->
            when (result) {
                is AuthUiState.AuthLoading -> {
                    state.update { it.copy(showLoading = false) }
                    events.emit(PinEvent.Navigate)
                }

                is AuthUiState.AuthError -> setMessage(result.payload.message)
                is AuthUiState.LoadingResult -> state.update { it.copy(showLoading = true) }
                is AuthUiState.ErrorResult -> setMessage(result.payload.message)
            }
        }
    }

    fun clearInputs() {
        state.update {
            it.copy(
                pinInput = "",
                pinInput1 = "",
                pinErrorMessage = null,
                confirmPin = false,
                showLoading = false,
                hasFinished = false,
                errorMessage = null
            )
        }
    }

    /**
     * enableBackSpace is false only when an error is set and both pins have at least six
     * characters. For example, an error with pins "123456" and "654321" disables it, while the
     * same error with a five-character confirmation enables it.
     */
    fun validateInputs() {
        val pin = state.value.pinInput
        val confirmPin = state.value.pinInput1

        println("Has error: ${state.value.pinErrorMessage == null}")
        println("Enter pin: ${pin.length < 6}")
        println("Confirm pin: ${confirmPin.length < 6}")

        state.update {
            it.copy(
                enableBackSpace = state.value.pinErrorMessage == null ||
                        pin.length < 6 ||
                        confirmPin.length < 6
            )
        }
    }

    private suspend fun fetchAccount() {
        // Loading marks the screen as initializing, and every failure ends initializing with the
        // message as initializeError.
        accountRepository.observeCustomerProfile().collect { result ->
            when (result) {
                is ApiResult.Success -> updateCardState(result.data?.data)
                is ApiResult.ApiResultError -> setTitle(result.data?.message)
                is ApiResult.Loading -> state.update {
                    it.copy(initializing = true)
                }

                else -> setTitle(result.error?.message)
            }
        }
    }

    /**
     * Used after wallet creation: success saves the returned account when present and then
     * navigates, while Loading leaves the state untouched.
     */
    suspend fun observeAccount() {
        accountRepository.observeCustomerProfile().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    state.update { it.copy(showLoading = false) }
                    result.data?.data?.let { account ->
                        accountRepository.saveCustomerAccount(account)
                    }
                    events.emit(PinEvent.Navigate)
                }

                is ApiResult.ApiResultError -> setMessage(result.data?.message)
                // Loading keeps the current state
                is ApiResult.Loading -> {}
                else -> setMessage(result.error?.message)
            }
        }
    }

    /**
     * The card number is read back from the stored account rather than from the argument, so a
     * null account falls back to whatever was stored before.
     */
    suspend fun updateCardState(account: GetCustomerAccountResponse?) {
        account?.let {
            accountRepository.saveCustomerAccount(it)
        }
        // An absent account, a null number or an empty number all give hasLoyaltyCard = false.
        val cardNumber =
            accountRepository.observeStoredCustomerAccount().first()?.puregoldCardNumber

        state.update {
            it.copy(
                initializing = false,
                hasLoyaltyCard = !cardNumber.isNullOrEmpty()
            )
        }
    }

    internal fun setFlowState(state: PinState) {
        this.state.update { it.copy(state = state) }
    }

    /**
     * Any error also clears the loading indicator.
     */
    private fun setMessage(message: String?) {
        state.update { it.copy(showLoading = false, errorMessage = message) }
    }

    /**
     * Ends initialization and stores the message as initializeError rather than errorMessage.
     */
    private fun setTitle(title: String?) {
        state.update { it.copy(initializing = false, initializeError = title) }
    }

    private fun launchVerifyPin() {
        viewModelScope.launch {
            verifyPin()
        }
    }

    private fun launchUpdatePin() {
        viewModelScope.launch {
            // Sends both pins. AuthLoading starts observeAccount inside this collector, so later
            // results from createWallet wait until that profile collection returns.
            useCase
                .createWallet
                .createWallet(state.value.pinInput, state.value.pinInput1)
                .collect { result ->
                    when (result) {
                        is AuthUiState.AuthLoading -> observeAccount()
                        is AuthUiState.AuthError -> setMessage(result.payload.message)
                        is AuthUiState.LoadingResult -> state.update { it.copy(showLoading = true) }
                        is AuthUiState.ErrorResult -> setMessage(result.payload.message)
                    }
                }
        }
    }

    fun refreshAccount() {
        viewModelScope.launch {
            fetchAccount()
        }
    }

    // Once a valid six-digit pin is entered, switch to the confirmation step after a short pause
    private fun checkPinLength(value: Int) {
        viewModelScope.launch {
            // Inputs shorter than six characters, or a first pin with a validation error, stay on
            // the entry step.
            if (value != 6 || state.value.pinErrorMessage != null) return@launch
            state.update { it.copy(showLoading = true) }
            // Holds the loading state for 1.5 seconds before confirmPin becomes true.
            delay(1500)
            state.update { it.copy(confirmPin = true, showLoading = false) }
        }
    }
}
