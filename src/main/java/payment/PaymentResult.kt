/*
 * Each outcome carries a lowercase string, so a value read back can be compared with Success.value
 * and the others.
 */
package payment

/**
 * The outcome that the wallet PIN step leaves in the caller's saved state under
 * "pwallet_payment_result"; the paying screen compares what it reads with each value.
 */
sealed class PaymentResult(val value: String) {
    data object Success : PaymentResult("success")
    data object Failure : PaymentResult("failure")
    data object Cancelled : PaymentResult("cancelled")
}
