package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import app.checkout.PaymentMethod

/**
 * onUpdateField takes two strings, a field key and its new value; one instance groups all screen
 * actions.
 */
data class BillsPaymentAccountCallback(
    val onBackPressed: () -> Unit,
    val onClickPay: () -> Unit,
    val onSelectPaymentMethod: (PaymentMethod) -> Unit,
    val onUpdateField: (String, String) -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onChangeAmount: (String) -> Unit,
    val onClickRetry: () -> Unit,
)
