/*
 * Each case is a single data object, and ReceiptViewModel tells the cases apart with an is check.
 */
package com.bridetix.puregold.shared.ui.screen.services.receipt

/**
 * The service a receipt is shown for: a paid bill, a JaldeTia load, or a payment still pending.
 */
sealed class Service {
    data object BillsPayment : Service()
    data object JaldeTia : Service()
    data object Pending : Service()
}
