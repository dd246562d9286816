/*
 * Declaration order sets the ordinals: Default is 0 and ReceiveMoney is 4.
 */
package scanner

/**
 * What the scanner screen is opened for; it picks the screen's icon, title, input and caption.
 */
enum class CategoriesState {
    Default,
    SendMoney,
    Scanner,
    MerchantPayment,
    ReceiveMoney,
}
