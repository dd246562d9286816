/*
 * Holds one immutable snapshot of a PIN entry screen: loading and error flags, the chosen
 * PinState, two entered PIN strings, and finish markers. Every field has a default, so
 * PinUiState() is a valid starting value.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

data class PinUiState(
    val initializing: Boolean = false,
    val initializeError: String? = null,
    val state: PinState? = null,
    val enableBackSpace: Boolean = true,
    val pinInput: String = "",
    val pinInput1: String = "",
    val pinErrorMessage: String? = null,
    val confirmPin: Boolean = false,
    val showLoading: Boolean = false,
    val hasFinished: Boolean = false,
    val errorMessage: String? = null,
    val hasLoyaltyCard: Boolean = false,
) {
    /**
     * Overrides the data-class default, so logs read PINUIState and confirmPIN rather than the
     * property names.
     */
    override fun toString(): String {
        return "PINUIState(initializing=$initializing, initializeError=$initializeError, state=$state, " +
                "enableBackSpace=$enableBackSpace, pinInput=$pinInput, pinInput1=$pinInput1, " +
                "pinErrorMessage=$pinErrorMessage, confirmPIN=$confirmPin, showLoading=$showLoading, " +
                "hasFinished=$hasFinished, errorMessage=$errorMessage, hasLoyaltyCard=$hasLoyaltyCard)"
    }
}
