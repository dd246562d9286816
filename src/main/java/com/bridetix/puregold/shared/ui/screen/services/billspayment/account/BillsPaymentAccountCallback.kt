package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

/**
 * onUpdateField takes a field's index and its new value; one instance groups all screen actions.
 */
data class BillsPaymentAccountCallback(
    val onBackPressed: () -> Unit,
    val onClickPay: () -> Unit,
    val onSelectPaymentMethod: (GetPaymentMethodResponse) -> Unit,
    val onUpdateField: (Int, String) -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onChangeAmount: (String) -> Unit,
    val onClickRetry: () -> Unit,
)
