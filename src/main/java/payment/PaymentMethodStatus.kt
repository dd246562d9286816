/*
 * Two data objects form a closed set, so a when over them needs no else branch.
 */
package payment

/**
 * Whether the wallet can pay the checkout's order: Available once the checkout has found that its
 * balance covers the total (the view model then shows the balance), Unavailable otherwise.
 */
sealed class PaymentMethodStatus {
    data object Available : PaymentMethodStatus()
    data object Unavailable : PaymentMethodStatus()
}
