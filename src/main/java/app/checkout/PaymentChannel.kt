/*
 * Pairs each payment channel with its lowercase string value.
 */
package app.checkout

sealed class PaymentChannel(val value: String) {
    data object ONLINE: PaymentChannel("online_payment")
    data object PWALLET: PaymentChannel("p_wallet_payment")
}
