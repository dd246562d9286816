/*
 * Keeps the cash-in amount screen's state in one state flow and changes it only through update
 * with copy, so each change publishes a new snapshot to uiState collectors. Keypad digits,
 * backspace, preset selection and toggling custom input each rewrite cashInAmount. validateAmount
 * reads the current amount, records an error message on failure and returns whether it passed.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin

import androidx.lifecycle.ViewModel
import app.util.orZero
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the Wallet Cash-In Amount screen.
 *
 *
 * It manages the local UI state of the amount input.
 */
class CashInAmountViewModel : ViewModel() {


    /**
     * Only this class's methods can change the state, because uiState exposes this flow read-only.
     */
    private val _state = MutableStateFlow(CashInAmountUIState())
    val uiState: StateFlow<CashInAmountUIState> = _state.asStateFlow()

    /**
     * Appends a digit to the amount string.
     */
    fun enterDigit(digit: String) {
        _state.update { current ->
            var newAmount = current.cashInAmount
            
            // Handle initial state replacement
            if (digit.length > 1) newAmount = "" 
            // A lone "0" is replaced instead of extended, so typing 5 after 0 gives "5", not "05".
            if (newAmount.length == 1 && newAmount.toInt() == 0) newAmount = ""

            // For example, "12" plus digit "3" gives "123"; range limits are checked later, in
            // validateAmount.
            current.copy(cashInAmount = newAmount + digit)
        }
    }

    /**
     * Removes the last character from the amount string.
     */
    fun onBackspace() {
        // On an empty amount, dropLast returns an empty string, so backspace does nothing.
        _state.update { current ->
            current.copy(cashInAmount = current.cashInAmount.dropLast(1))
        }
    }

    fun setSelectAmountInput(enabled: Boolean) {
        // Both branches yield denominationId "0", since CustomAmount.code is "0", and any typed
        // amount is cleared.
        _state.update {
            it.copy(
                selectAmountInput = enabled,
                denominationId = if (enabled) "0" else CashInAmountOption.CustomAmount.code,
                cashInAmount = ""
            )
        }
    }

    fun selectAmountOption(option: CashInAmountOption) {
        // Choosing PHP500, for example, sets denominationId "3" and cashInAmount "500".
        _state.update {
            it.copy(
                denominationId = option.code,
                cashInAmount = option.amount
            )
        }
    }

    fun validateAmount(): Boolean {
        val value = _state.value.cashInAmount.orZero().toDouble()
        // The first matching check wins: "50" fails the minimum and "40001" the maximum, while
        // "100" and "40000" pass because both bounds are inclusive.
        val error = when {
            value == 0.0 -> "Please enter amount."
            value < 100.0 -> "The minimum amount you can cash in is 100"
            value > 40_000.0 -> "The maximum amount you can cash in is 40,000"
            else -> null
        }

        // Only failures write to state, so a passing check leaves amountError as it was.
        if (error != null) {
            _state.update { it.copy(amountError = error) }
        }

        return error == null
    }
}
