package app.checkout

/**
 * Codes cover 0 to 15 and each value is used once, so a lookup by code is unambiguous. Objects are
 * declared out of numeric order.
 */
sealed class OrderStatus(
    val code: Int,
    val shortLabel: String,
    val title: String,
    val description: String
) {
    /**
     * ForPicking is declared first, but its code is 1. Sorting by declaration order therefore
     * differs from sorting by code.
     */
    data object ForPicking : OrderStatus(
        code = 1,
        shortLabel = "For Picking",
        title = "Preparing Order",
        description = "Your ordered items are currently being picked up from the store."
    )

    data object OrderPlaced : OrderStatus(
        code = 0,
        shortLabel = "Pending",
        title = "Order Placed",
        description = "Your order is confirmed. We'll keep you updated."
    )

    data object WaitingPayment : OrderStatus(
        code = 2,
        shortLabel = "Awaiting Payment",
        title = "Awaiting Payment",
        description = "Your order is ready. Please complete the payment to proceed."
    )


    data object ProcessingPayment : OrderStatus(
        code = 3,
        shortLabel = "Processing Payment",
        title = "Processing Payment",
        description = "Your payment is currently being processed. We'll confirm your order shortly."
    )

    data object VerifyPayment : OrderStatus(
        code = 4,
        shortLabel = "Payment for Review",
        title = "Payment for Review",
        description = "We're confirming your payment. Your order will be processed soon."
    )

    data object OrderPaid : OrderStatus(
        code = 5,
        shortLabel = "Paid",
        title = "Payment Confirmed",
        description = "Your order is paid! Please present this to the cashier to complete your purchase."
    )

    data object Invoiced : OrderStatus(
        code = 7,
        shortLabel = "Invoiced",
        title = "Invoice Complete",
        description = "Invoicing is complete. Your order is now available for pickup."
    )

    data object ForPacking : OrderStatus(
        code = 8,
        shortLabel = "For Packing",
        title = "Ready for Packing",
        description = "We'll be packing your items very soon."
    )

    data object BookingCourier : OrderStatus(
        code = 9,
        shortLabel = "Awaiting Courier",
        title = "To Ship",
        description = "Your order is currently being prepared and packaged for delivery."
    )

    data object CourierAssigned : OrderStatus(
        code = 10,
        shortLabel = "Courier Assigned",
        title = "Order Pending Delivery",
        description = "Your order is being prepared for delivery."
    )

    data object ForPickUp : OrderStatus(
        code = 12,
        shortLabel = "Pending Pickup",
        title = "For Pick Up",
        description = "Your order is ready! Head over to the store to pick it up."
    )

    /**
     * Code 6 falls between OrderPaid (5) and Invoiced (7), although it is declared after ForPickUp
     * (12).
     */
    data object PrintingInvoice : OrderStatus(
        code = 6,
        shortLabel = "For Invoice",
        title = "Printing Invoice",
        description = "Please wait while we generate your invoice."
    )

    data object OrderDispatch : OrderStatus(
        code = 11,
        shortLabel = "Dispatched",
        title = "Out for Delivery",
        description = "Your order is currently with the delivery driver and will arrive soon."
    )

    /**
     * Its description matches Cancelled's text, so only code or title tells these two statuses
     * apart.
     */
    data object ReprocessInvoice : OrderStatus(
        code = 13,
        shortLabel = "Reprocess Invoice",
        title = "Reprocess Invoice",
        description = "We understand your decision to cancel your order."
    )

    /**
     * At 15 this is the highest code. Cancelled, declared after it, uses 14.
     */
    data object OrderCompleted : OrderStatus(
        code = 15,
        shortLabel = "Fulfilled",
        title = "Order Completed",
        description = "Thank you for shopping with us! We hope to see you again soon. Masayang Araw!"
    )

    data object Cancelled : OrderStatus(
        code = 14,
        shortLabel = "Order Cancelled",
        title = "Order Cancelled",
        description = "We understand your decision to cancel your order."
    )
}
