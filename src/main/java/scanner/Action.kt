/*
 * A closed set of scanner actions, each a singleton data object holding a private snake_case
 * label.
 */
package scanner

sealed class Action(private val label: String) {
    data object ScanBarcode : Action(label = "scan_barcode")
    data object ScanQrCode : Action(label = "scan_qr_code")
    data object SelfCheckout : Action(label = "self_checkout")
    data object SendMoney : Action(label = "send_money")
    data object PayMerchant : Action(label = "pay_merchant")
}
