/*
 * Groups the payment screen's back, method-selection and pay-now actions as lambdas for the UI to
 * invoke.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

data class JaldeTiaPaymentCallback(
    val onBackPressed: () -> Unit,
    val onSelectPaymentMethod: (GetPaymentMethodResponse) -> Unit,
    val onClickPayNow: () -> Unit
)
