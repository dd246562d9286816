/*
 * Two result singletons, each wrapping a lowercase outcome string.
 */
package app.checkout

sealed class TransactionResult(val value: String) {
    data object SUCCESS: TransactionResult("success")
    data object CANCELLED: TransactionResult("cancelled")
}
