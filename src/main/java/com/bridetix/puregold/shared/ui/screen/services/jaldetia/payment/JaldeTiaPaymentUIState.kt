/*
 * Immutable snapshot of the payment screen: top-up details, loading and error flags, the chosen
 * method and the nested payment-method fetch state.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.PaymentMethodState

data class JaldeTiaPaymentUIState(
    val walletID: String? = null,
    val loadType: String? = null,
    val mobileNo: String? = null,
    val amount: Double? = null,
    val totalAmount: String? = null,
    val product: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val dataLoadType: String? = null,
    val selectedPaymentMethod: GetPaymentMethodResponse? = null,
    val paymentMethodState: PaymentMethodState = PaymentMethodState()
)
