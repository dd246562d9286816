/*
 * Plain constants with no data; callers tell them apart by identity.
 */
package model

/**
 * The kind of order being paid for; it decides which payment methods the checkout offers.
 */
enum class OrderType {
    DELIVERY_ORDER,
    PICK_UP_ORDER,
    BUY_LOAD,
    SELF_CHECKOUT_ORDER,
    BILLS_PAY
}
