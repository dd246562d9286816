/*
 * Holds the typed PIN and the transaction details as state, and authenticates the current PIN on
 * request. observeAuthStatus reads the PIN once, when it is called, so updatePin must run before
 * it. Later edits do not affect a request that is already running. Results become state changes
 * and one-shot PaymentPinState events. The events go out on a SharedFlow with no replay, so events
 * emitted while nobody collects are lost.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import state.AuthUiState
import state.UiMessage
import com.bridetix.puregold.shared.global.domain.usecase.wallet.auth.AuthenticatePinUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PWalletPaymentPINViewModel(
    private val authenticate: AuthenticatePinUseCase,
): ViewModel() {


    private val uiStateFlow = MutableStateFlow(PWalletPaymentPINUIState())
    val uiState = uiStateFlow.asStateFlow()


    private val eventChannel = MutableSharedFlow<PaymentPinState>()
    val events: SharedFlow<PaymentPinState> = eventChannel.asSharedFlow()

    fun observeAuthStatus() {
        viewModelScope.launch {
            authenticate.authenticatePin(uiStateFlow.value.pin).collect { result ->
                handleAuthResult(result)
            }
        }
    }

    fun updateTransactionDetails(transaction: String, totalAmount: String) {
        uiStateFlow.update {
            it.copy(
                transaction     = transaction,
                totalAmount     = totalAmount
            )
        }
    }


    fun removeLastPinDigit() {
        uiStateFlow.update {
            // Removes the last character. On an empty PIN, dropLast leaves it empty.
            it.copy(pin = uiStateFlow.value.pin.dropLast(1))
        }
    }

    fun updatePin(value: String) {
        uiStateFlow.update { it.copy(pin = value) }
    }


    private suspend fun handleAuthResult(result: AuthUiState<UiMessage<Any?>>) {
        when (result) {
            is AuthUiState.AuthLoading -> {
                // AuthLoading is handled as completion: the loading indicator is hidden and
                // AuthenticationSuccess is emitted.
                uiStateFlow.update { it.copy(showLoading = false) }
                eventChannel.emit(PaymentPinState.AuthenticationSuccess)
            }
            is AuthUiState.AuthError -> {
                // Clears the PIN so it must be typed again, then sends the message as an event.
                uiStateFlow.update { it.copy(showLoading = false, pin = "") }
                eventChannel.emit(PaymentPinState.ShowErrorMessage(result.payload.message))
            }
            is AuthUiState.LoadingResult -> {
                // Shows loading and clears the PIN while the request runs.
                uiStateFlow.update { it.copy(showLoading = true, pin = "") }
            }
            is AuthUiState.ErrorResult -> {
                // Unlike AuthError, this branch leaves the pin field unchanged.
                uiStateFlow.update { it.copy(showLoading = false) }
                eventChannel.emit(PaymentPinState.ShowErrorMessage(result.payload.message))
            }
        }
    }
}
