/*
 * Gives each payment transaction kind a fixed lowercase code string, one per singleton object,
 * four in all.
 */
package app.checkout

sealed class PaymentTransaction(val code: String) {
    data object BillsPayment : PaymentTransaction("billspay")
    data object OrderPayment : PaymentTransaction("order")
    data object JaldeTiaPayment : PaymentTransaction("amax")
    data object SelfCheckout : PaymentTransaction("selfcheckout")
}
