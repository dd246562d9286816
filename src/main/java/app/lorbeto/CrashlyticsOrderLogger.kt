/*
 * Records order-flow server responses in Crashlytics. Each method adds a breadcrumb log line,
 * stores the response Base64-encoded under its own custom key, then prints a console note.
 * Crashlytics attaches these keys and logs to later crash or non-fatal reports.
 */
package app.lorbeto

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.util.encodeBase64

class CrashlyticsOrderLogger : Debugger {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun logCheckoutResponse(response: String) {
        crashlytics.apply {
            log("Customer Checkout")
            // Setting the same key again replaces the earlier value, so only the latest checkout
            // response is kept.
            setCustomKey("checkout", response.encodeBase64())
        }
        println("Logs for place order response recorded.")

    }
    override fun logPlaceOrderResponse(response: String) {
        crashlytics.apply {
            log("Customer Place Order")
            setCustomKey("placed_order", response.encodeBase64())
        }
        println("Logs for place order response recorded.")
    }

    override fun logPaymentParamsResponse(response: String) {
        crashlytics.apply {
            log("Customer Order Payment")
            setCustomKey("params", response.encodeBase64())
        }
        println("Logs for payment params recorded.")

    }

    override fun logOrderDetailResponse(response: String) {
        crashlytics.apply {
            log("Customer Order Detail")
            setCustomKey("order_detail", response.encodeBase64())
        }
        println("Logs for order detail response recorded.")

    }


}
