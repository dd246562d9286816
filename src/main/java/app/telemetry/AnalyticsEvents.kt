/*
 * Groups the analytics calls for cart additions, cart removals, checkout, order placement and
 * wallet payment; each method body is empty, so calling any of them sends nothing to Firebase
 * Analytics.
 */
package app.telemetry

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.bridetix.puregold.shared.global.data.model.analytics.RemoveCartItemModel
import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.PlaceOrderResponse

class AnalyticsEvents {

    /**
     * Taken from the default Firebase app when an instance is created, so Firebase must already be
     * initialized by then.
     */
    private var analytics: FirebaseAnalytics = Firebase.analytics

    fun logAddToCart(params: AddToCartItemParams, screenName: String) {
        // No-op
    }

    fun logRemoveCartItem(params: RemoveCartItemModel) {
        // No-op
    }

    fun logCheckout(params: CheckoutItemCartResponse) {
        // No-op
    }

    fun logPlaceOrder(params: PlaceOrderResponse) {
        // No-op
    }


    fun logPWalletPayment(params: PWalletOrderPaymentParams) {
        // No-op
    }

}
