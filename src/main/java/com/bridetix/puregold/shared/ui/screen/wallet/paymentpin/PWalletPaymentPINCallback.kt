package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

data class PWalletPaymentPINCallback(
    val onBackPressed: VoidCallback,
    val onEnterPIN: ValueCallback,
    val onClearPIN: VoidCallback
)
