/*
 * Models every order state as a fixed singleton holding a numeric code, a short label, a title and
 * a description for the customer, an optional service value and a step index. Because the class is
 * sealed, an exhaustive `when` over OrderStatus needs a branch for each of the thirty-two objects
 * or an else branch. Equality is by identity of the data objects.
 */
package app.checkout

/**
 * Codes cover 0 to 31 and each value is used once, so a lookup by code is unambiguous. Objects are
 * declared out of numeric order. The statuses from 16 on carry the value that the order service
 * sends and their step on the order detail screen.
 */
sealed class OrderStatus(
    val code: Int,
    val shortLabel: String,
    val title: String,
    val description: String,
    val value: String? = null,
    val step: Int = code
) {
    /**
     * Declared before OrderPlaced though its code is 1. Step is omitted, so it defaults to the
     * code and is also 1, which puts it after OrderPlaced (step 0) in any step-ordered view.
     */
    data object ForPicking : OrderStatus(
        code = 1,
        shortLabel = "For Picking",
        title = "Preparing Order",
        description = "Your ordered items are currently being picked up from the store."
    )

    /**
     * Code 0 and, by the default, step 0, the same step that ORDER_INITIATED sets explicitly. A
     * step alone therefore does not tell which group a status belongs to, and value stays null
     * here.
     */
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
     * Code 6 fills the gap between OrderPaid (5) and Invoiced (7) even though it is declared after
     * ForPickUp. Declaration position does not predict the code.
     */
    data object PrintingInvoice : OrderStatus(
        code = 6,
        shortLabel = "For Invoice",
        title = "Printing Invoice",
        description = "Please wait while we generate your invoice."
    )

    /**
     * Code 11 sits between CourierAssigned (10) and ForPickUp (12), yet it is declared after
     * PrintingInvoice.
     */
    data object OrderDispatch : OrderStatus(
        code = 11,
        shortLabel = "Dispatched",
        title = "Out for Delivery",
        description = "Your order is currently with the delivery driver and will arrive soon."
    )

    data object ReprocessInvoice : OrderStatus(
        code = 13,
        shortLabel = "Reprocess Invoice",
        title = "Reprocess Invoice",
        description = "We understand your decision to cancel your order."
    )

    data object OrderCompleted : OrderStatus(
        code = 15,
        shortLabel = "Fulfilled",
        title = "Order Completed",
        description = "Thank you for shopping with us! We hope to see you again soon. Masayang Araw!"
    )

    /**
     * Takes code 14, while CANCELLED below takes 30 with value "CANCELLED". Both share the title
     * and description, so only code, shortLabel, value and step tell them apart.
     */
    data object Cancelled : OrderStatus(
        code = 14,
        shortLabel = "Order Cancelled",
        title = "Order Cancelled",
        description = "We understand your decision to cancel your order."
    )

    /**
     * Positional arguments run code, shortLabel, title, description, value, step. Here step is
     * given explicitly and equals code minus 16, so 16 gives 0 and 25 gives 9.
     */
    data object ORDER_INITIATED : OrderStatus(16, "Order Initiated", "Order Initiated", "We have your order. It goes on once it is paid.", "ORDER_INITIATED", 0)
    data object PAYMENT_IN_PROGRESS : OrderStatus(17, "Payment in Progress", "Payment in Progress", "Your payment is on its way.", "PAYMENT_IN_PROGRESS", 1)
    data object PAYMENT_PROCESSING : OrderStatus(18, "Processing Payment", "Processing Payment", "Your payment is being processed.", "PAYMENT_PROCESSING", 2)
    /**
     * Step 3 places a failed payment between PAYMENT_PROCESSING (2) and ORDER_PLACED (4) when
     * statuses are ranked by step.
     */
    data object PAYMENT_FAILED : OrderStatus(19, "Payment Failed", "Payment Failed", "Your payment did not go through.", "PAYMENT_FAILED", 3)
    data object ORDER_PLACED : OrderStatus(20, "Order Placed", "Order Placed", "Your order is confirmed. We'll keep you updated.", "ORDER_PLACED", 4)
    data object PACKING : OrderStatus(21, "Packing", "Packing Order", "We're packing your items.", "PACKING", 5)
    data object OUT_FOR_DELIVERY : OrderStatus(22, "Out for Delivery", "Out for Delivery", "Your order is with the rider and will arrive soon.", "OUT_FOR_DELIVERY", 6)
    data object COMPLETING_ORDER : OrderStatus(23, "Completing Order", "Completing Order", "Your order is being completed.", "COMPLETING_ORDER", 7)
    data object READY_FOR_PICK_UP : OrderStatus(24, "Ready for Pick Up", "Ready for Pick Up", "Your order is ready! Head over to the store to pick it up.", "READY_FOR_PICK_UP", 8)
    data object COMPLETED : OrderStatus(25, "Completed", "Order Completed", "Thank you for shopping with us!", "COMPLETED", 9)
    /**
     * Steps 10 to 14 continue the count after COMPLETED (9), even though these objects name
     * outcomes other than completion.
     */
    data object PAYMENT_COLLECTED : OrderStatus(26, "Payment Collected", "Payment Collected", "Your payment has been collected.", "PAYMENT_COLLECTED", 10)
    data object ORDER_FORFEITED : OrderStatus(27, "Order Forfeited", "Order Forfeited", "Your order was not picked up in time.", "ORDER_FORFEITED", 11)
    data object RETURNED_TO_RIDER : OrderStatus(28, "Returned to Rider", "Returned to Rider", "Your order was returned to the rider.", "RETURNED_TO_RIDER", 12)
    data object REJECTED : OrderStatus(29, "Rejected", "Order Rejected", "The store could not take your order.", "REJECTED", 13)
    data object CANCELLED : OrderStatus(30, "Cancelled", "Order Cancelled", "We understand your decision to cancel your order.", "CANCELLED", 14)
    /**
     * Passes null as value, so comparing a non-null service string with value can never select
     * UNKNOWN. Its step 15 equals that of OrderCompleted, whose default step is its code 15.
     */
    data object UNKNOWN : OrderStatus(31, "Unknown", "Unknown Status", "We can't tell this order's status yet.", null, 15)
}
