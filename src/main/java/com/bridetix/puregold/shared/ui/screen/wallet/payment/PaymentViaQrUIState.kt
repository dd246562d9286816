/*
 * Holds the QR payment screen's state in one data class; its fields are all val, so a change means
 * a copy with new values.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment

/**
 * Every field defaults to false or null, so PaymentViaQrUIState() is a blank starting state.
 */
data class PaymentViaQrUIState(
    val loadingMerchant: Boolean = false,
    val merchantError: String? = null,
    val email: String? = null,
    val walletId: String? = null,
    val kycTransactionID: String? = null,
    val walletBalance: Double? = null,
    val paymentAmount: Double? = null,
    val paymentAmountError: String? = null,
    val merchantId: String? = null,
    val merchant: String? = null,
    val merchantAddress: String? = null,
    val referenceNo: String? = null,
    val showLoading: Boolean = false,
    val paymentSucceed: Boolean = false,
    val errorMessage: String? = null,
    val enableConfirmPayment: Boolean = false
)
