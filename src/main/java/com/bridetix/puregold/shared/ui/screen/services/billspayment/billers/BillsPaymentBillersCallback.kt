/*
 * Bundles the three handlers the billers screen takes: back navigation, a tapped item's value, and
 * retry.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class BillsPaymentBillersCallback(
    val onBackPressed: VoidCallback,
    val onClickItem: ValueCallback,
    val onClickRetry: VoidCallback
)
