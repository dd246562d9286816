/*
 * Registers the JaldeTia service destinations on a navigation graph, each keyed by a typed route
 * class, and gives all of them the same NavController so screens move between each other by
 * navigating to these routes. Only the online payment page reports back to its caller: on success
 * it stores a result in the previous back stack entry's saved state before navigating up.
 */
package app.jaldetia.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTia
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaConfirmationPIN
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaPayment
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaScreen
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentScreen
import com.bridetix.puregold.shared.ui.screen.services.receipt.Service
import com.bridetix.puregold.shared.ui.screen.services.receipt.ServiceReceiptScreen
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentConfirmationScreen
import payment.PaymentResult
import app.ui.webpay.WebPayScreen

/**
 * Call this inside a NavHost builder; each route type below maps to one destination.
 */
fun NavGraphBuilder.jaldeTiaNavGraph(navController: NavController) {

    composable<RouteJaldeTia> {
        JaldeTiaScreen(navController)
    }
    composable<RouteJaldeTiaPayment> {
        JaldeTiaPaymentScreen(navController)
    }
    // The PIN screen receives the transaction name and the amount.
    composable<RouteJaldeTiaConfirmationPIN> {
        // Typed route arguments are decoded from the back stack entry, so the transaction name and
        // amount survive process recreation.
        val args = it.toRoute<RouteJaldeTiaConfirmationPIN>()
        PaymentConfirmationScreen(
            navController = navController,
            transaction = args.transaction,
            amount = args.amount
        )
    }

    composable<RouteOnlinePayment> {
        // The payment page URL comes from the typed route, so whoever navigates here must supply
        // it in RouteOnlinePayment.
        val args = it.toRoute<RouteOnlinePayment>()
        // The second onProceed argument is ignored; on failure nothing is written under
        // "pwallet_payment_result", so the calling screen only sees the back navigation.
        WebPayScreen(
            url = args.url,
            onBackPressed = { navController.popBackStack() },
            onProceed = { success, _ ->
                // Hand the payment result back to the screen that opened the payment page
                if (success) navController.previousBackStackEntry?.savedStateHandle?.set("pwallet_payment_result", PaymentResult.Success.value)
                navController.navigateUp()
            }
        )
    }

    composable<RouteJaldeTiaReceipt> {
        // The receipt screen takes a service value, and Service.JaldeTia selects this service's
        // receipt.
        ServiceReceiptScreen(navController = navController, service = Service.JaldeTia)
    }
}
