package com.bridetix.puregold.shared.ui.screen.services.receipt

/**
 * The receipt screen's two actions: leaving it, and a second one the screen leaves empty.
 */
data class ReceiptActions(
    val onBack: () -> Unit,
    val onDone: () -> Unit,
)
