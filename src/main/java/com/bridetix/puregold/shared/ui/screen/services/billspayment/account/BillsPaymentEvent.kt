/*
 * Sealed set of one-shot signals from view model to screen. ShowLoading and PaymentSuccess carry
 * no data; NavigateEvent carries a route of any type.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

/**
 * What the bills payment view model asks its screen to do (BillsPaymentResultCollector carries it out):
 * show the confirmation sheet once the bill is validated, open a route, or open the receipt once paid.
 */
sealed class BillsPaymentEvent {
    data object ShowLoading : BillsPaymentEvent()
    data class NavigateEvent(val route: Any) : BillsPaymentEvent()
    data object PaymentSuccess : BillsPaymentEvent()
}
