package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

/**
 * Callbacks the billers screen invokes; onClickItem receives a String.
 */
data class BillsPaymentBillersCallback(
    val onBackPressed: VoidCallback,
    val onClickItem: ValueCallback<String>,
    val onClickRetry: VoidCallback
)
