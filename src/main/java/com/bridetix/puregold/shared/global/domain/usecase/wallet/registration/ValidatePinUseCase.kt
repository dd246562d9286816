/*
 * Checks a single new PIN, before any confirmation exists, and reports one PinState through a flow
 * that then completes. validate tries the blank, repeated, sequential and length checks in that
 * order and stops at the first one that fails. The private run helpers feed the sequential check.
 * The rules match ValidateConfirmPinUseCase, except for the confirmation steps and some message
 * texts.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.registration

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

class ValidatePinUseCase {
    /**
     * message is what the screen shows. Valid's null marks a PIN with nothing to report.
     */
    sealed class PinState(val message: String?) {
        data class Error(val errorMessage: String): PinState(errorMessage)
        data object NoPin: PinState("Please enter PIN")
        data object Valid: PinState(null)
        data object Repeated: PinState("Please use a PIN with different numbers.")
        data object Sequential: PinState("Please avoid using sequential numbers")
        data object NotEnoughNumbers: PinState("Please enter 6-Digit PIN")
    }


    /**
     * Every neighbouring pair must step up by one character code, as in "345678". With fewer than
     * two characters there are no pairs and all returns true, which is why validate first checks
     * that the length is at least four.
     */
    private fun isAscendingRun(pin: String): Boolean {
        return pin.zipWithNext().all { (a, b) -> b == a + 1 }
    }

    private fun isDescendingRun(pin: String): Boolean {
        return pin.zipWithNext().all { (a, b) -> b == a - 1 }
    }

    // True if any four consecutive characters form an ascending run.
    private fun containsAscendingChunk(pin: String): Boolean {
        // Only ascending windows are checked, e.g. "901234" matches on "1234". A descending run
        // counts only when it spans the whole pin.
        return pin.windowed(4).any { window ->
            window.zipWithNext().all { (a, b) -> b == a + 1 }
        }
    }

     fun validate(pin: String) = flow<PinState> {
        try {
            println("Distinct pin size: ${pin.chunked(2).distinct().size}")

            if (pin.isBlank()) {
                emit(PinState.NoPin)
                return@flow
            } else if (pin.length >= 4 && (pin.all { it == pin.last() } || pin.chunked(2).distinct().size == 1)) {
                emit(PinState.Repeated)
                return@flow
            } else if (pin.length >= 4 && (isAscendingRun(pin) || isDescendingRun(pin) || containsAscendingChunk(pin))) {
                emit(PinState.Sequential)
                return@flow
            } else if (pin.length <= 5) {
                emit(PinState.NotEnoughNumbers)
                return@flow
            }
            emit(PinState.Valid)
        } catch (e: Exception) {
            // Rethrown so that cancelling the collector is not reported as an Error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Falls back to an empty message when the exception has none.
            emit(PinState.Error(e.message ?: ""))
        }
    }
}
