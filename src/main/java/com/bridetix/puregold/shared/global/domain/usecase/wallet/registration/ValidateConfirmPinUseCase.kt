/*
 * Checks a new PIN against its confirmation and reports the verdict as a flow of ConfirmPinState.
 * validate runs its checks in a fixed order and stops at the first one that fails: blank PIN,
 * blank confirmation, repeated digits, sequential digits, mismatch, then length. The private run
 * helpers feed the sequential check. Because the order decides the answer, a short patterned PIN
 * such as "1111" is reported as Repeated, not as too short.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.registration

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

class ValidateConfirmPinUseCase {
    /**
     * message is the text a screen shows. Valid carries null, so a null message means there is
     * nothing to show.
     */
    sealed class ConfirmPinState(val message: String?) {
        data class Error(val errorMessage: String): ConfirmPinState(errorMessage)
        data object NoPin: ConfirmPinState("Please enter PIN")
        data object NoConfirmPin: ConfirmPinState("Please confirm PIN")
        data object Valid: ConfirmPinState(null)
        data object Repeated: ConfirmPinState("Please use a PIN with different numbers.")
        data object Sequential: ConfirmPinState("Please use a PIN with different numbers.")
        data object PinMismatch: ConfirmPinState("Pin does not match. Please try again")
        data object NotEnoughNumbers: ConfirmPinState("Please re-enter 6-Digit PIN")
    }


    /**
     * A pin of zero or one character has no pairs, so all returns true for it. validate only calls
     * these helpers once the pin has at least four characters.
     */
    private fun isAscendingRun(pin: String): Boolean {
        // Char plus Int compares character codes, so "123456" is a run, but '9' followed by '0' is
        // not.
        return pin.zipWithNext().all { (a, b) -> b == a + 1 }
    }

    /**
     * The mirror of isAscendingRun: every step goes down by one character code, as in "654321".
     */
    private fun isDescendingRun(pin: String): Boolean {
        return pin.zipWithNext().all { (a, b) -> b == a - 1 }
    }

    // True if any four consecutive characters form an ascending run.
    private fun containsAscendingChunk(pin: String): Boolean {
        // windowed(4) yields no windows for a pin under four characters, so the result is false.
        // "812345" matches on its "1234" window.
        return pin.windowed(4).any { window ->
            window.zipWithNext().all { (a, b) -> b == a + 1 }
        }
    }

     fun validate(
        pin: String,
        confirmPin: String
    ) = flow<ConfirmPinState> {
        try {
            if (pin.isBlank()) {
                emit(ConfirmPinState.NoPin)
                return@flow
            } else if (confirmPin.isBlank()) {
                emit(ConfirmPinState.NoConfirmPin)
                return@flow
            } else if (pin.length >= 4 && (pin.all { it == pin.last() } || pin.chunked(2).distinct().size == 1)) {
                emit(ConfirmPinState.Repeated)
                return@flow
            } else if (pin.length >= 4 && (isAscendingRun(pin) || isDescendingRun(pin) || containsAscendingChunk(pin))) {
                emit(ConfirmPinState.Sequential)
                return@flow
            } else if (pin != confirmPin) {
                emit(ConfirmPinState.PinMismatch)
                return@flow
            } else if (confirmPin.length <= 5) {
                emit(ConfirmPinState.NotEnoughNumbers)
                return@flow
            }
            // Each call emits exactly one state, then completes.
            emit(ConfirmPinState.Valid)
        } catch (e: Exception) {
            // Rethrowing the CancellationException lets the collector's cancellation go ahead
            // instead of being turned into an Error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // An exception without a message yields an Error that carries an empty string.
            emit(ConfirmPinState.Error(e.message ?: ""))
        }
    }
}
