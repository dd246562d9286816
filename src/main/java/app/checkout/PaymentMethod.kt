/*
 * Each payment method carries a numeric code as text, a display label and an upper-case value. The
 * codes follow no declaration order; for example, PWallet is 2 and is declared after Card's 3.
 */
package app.checkout

sealed class PaymentMethod(val code: String, val label: String, val apiValue: String) {
    data object GCash: PaymentMethod(code = "1", label = "GCash", apiValue = "GCASH")
    data object Card: PaymentMethod(code = "3", label = "Credit / Debit Card", apiValue = "CREDIT_DEBIT_CARD")
    data object PWallet: PaymentMethod(code = "2", label = "Acme Wallet", apiValue = "PWALLET")
    data object PayInStore: PaymentMethod(code = "24", label = "Pay In Store", apiValue = "PAY_IN_STORE")
    data object COD: PaymentMethod(code = "23", label = "Cash On Delivery", apiValue = "COD")
}
