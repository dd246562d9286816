/*
 * Holds everything the bills payment account screen shows as one immutable snapshot, with
 * payment-method loading and wallet loading kept in their own nested states. Changes are made by
 * copying with new field values. The preset payment method means a wallet choice exists before any
 * method list loads.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import app.checkout.PaymentMethod
import com.bridetix.puregold.shared.global.data.model.response.bills.BillFieldDetail
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillerDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

/**
 * The default method uses the wallet's code as both its Int id and its code, so that code must be
 * numeric text or toInt throws. copy() keeps the same billsPaymentFields list, so changing it in
 * place changes every copy.
 */
data class BillsPaymentAccountUIState(
    val billerTag: String? = null,
    val paymentMethod: GetPaymentMethodResponse? = GetPaymentMethodResponse(
        PaymentMethod.PWallet.code.toInt(), PaymentMethod.PWallet.code, PaymentMethod.PWallet.label
    ),
    val amount: String? = null,
    val paymentMethodState: BillsPaymentPaymentMethodState = BillsPaymentPaymentMethodState(),
    val walletState: BillsPaymentWalletState = BillsPaymentWalletState(),
    val billsPaymentFields: MutableList<BillFieldDetail> = mutableListOf(),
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
    val amountError: String? = null,
    val totalAmount: Double? = null,
    val showDialog: Boolean = false,
    val inputText: String? = null,
    val isEcard: Boolean = false,
    val referNo: String? = null,
    val isPending: Boolean = false,
    val isAccountFound: Boolean = false,
    val partnerReferenceNo: String? = null,
    )
