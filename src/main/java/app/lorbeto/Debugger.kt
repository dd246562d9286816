/*
 * Four one-way hooks, one for each order step, each taking that step's raw response text.
 */
package app.lorbeto

/**
 * Records the order responses of the checkout, place-order, payment and order-detail steps.
 */
interface Debugger {
    fun logCheckoutResponse(response: String)

    fun logPlaceOrderResponse(response: String)

    fun logPaymentParamsResponse(response: String)

    fun logOrderDetailResponse(response: String)
}
