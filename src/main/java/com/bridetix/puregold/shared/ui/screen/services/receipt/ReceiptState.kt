package com.bridetix.puregold.shared.ui.screen.services.receipt

import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel

/**
 * The service whose receipt is shown and the receipt saved for it.
 */
data class ReceiptState(
    val service: Service? = null,
    val billsPayReceipt: BillsPayReceiptModel? = null,
    val jaldeTiaReceipt: JaldeTiaReceiptModel? = null,
)
