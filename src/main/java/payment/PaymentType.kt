/*
 * Two payment kinds, each carrying the lowercase string stored for it.
 */
package payment

/**
 * How a payment was made, left in the caller's saved state under "payment_type" beside its
 * PaymentResult.
 */
sealed class PaymentType(val value: String) {
    data object Wallet : PaymentType("wallet")
    data object Online : PaymentType("online")
}
