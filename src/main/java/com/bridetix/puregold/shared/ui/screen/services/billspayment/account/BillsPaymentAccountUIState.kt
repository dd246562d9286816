package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import payment.PaymentMethod
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillerDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

/**
 * Defaults to the default payment method rather than null, so a method is preselected before any
 * list loads.
 */
data class BillsPaymentAccountUIState(
    val billerTag: String? = null,
    val paymentMethod: GetPaymentMethodResponse? = GetPaymentMethodResponse(
        PaymentMethod.Default.id, null, PaymentMethod.Default.label, PaymentMethod.Default.icon
    ),
    val amount: String? = null,
    val paymentMethodState: BillsPaymentPaymentMethodState = BillsPaymentPaymentMethodState(),
    val walletState: BillsPaymentWalletState = BillsPaymentWalletState(),
    val billsPaymentFields: MutableList<PGXBillspaymentFieldsResponse> = mutableListOf(),
    val tollWayLoad: Boolean = false,
    val loading: Boolean = false,
    val billerError: String? = null,
    val email: String? = null,
    val minimumAmount: Double? = null,
    val billerDetail: GetBillerDetailResponse? = null,
    val amountErrorMessage: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val paymentReferNo: String? = null,
    val isFavorite: Boolean = false,
    val totalPayment: Double? = null,
    )
