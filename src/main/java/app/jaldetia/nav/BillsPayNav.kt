/*
 * Wires the bill-payment flow into a Compose navigation graph by mapping each typed route to one
 * screen. Route arguments are decoded from the back stack entry with toRoute and passed to the
 * screen as parameters. All screens share the NavController given here, so moving between them is
 * left to the screens themselves. The web payment route is the one place in this file that writes
 * a result back to the caller: it stores a success value in the previous entry's saved state and
 * then pops itself.
 */
package app.jaldetia.nav

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPayReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentAccount
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentBillers
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentCategories
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaConfirmationPIN
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.screen.services.billspayment.account.BillsPaymentAccountScreen
import com.bridetix.puregold.shared.ui.screen.services.billspayment.billers.BillsPaymentBillersScreen
import com.bridetix.puregold.shared.ui.screen.services.billspayment.categories.BillsPaymentCategoriesScreen
import com.bridetix.puregold.shared.ui.screen.services.receipt.Service
import com.bridetix.puregold.shared.ui.screen.services.receipt.ServiceReceiptScreen
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentConfirmationScreen
import app.ui.webpay.WebPayScreen
import payment.PaymentResult

/**
 * Registers the Bills Payment routes on this graph.
 */
fun NavGraphBuilder.addBillsPayRoutes(navController: NavController) {

    // Categories and billers take no route arguments, so the back stack entry is ignored.
    composable<RouteBillsPaymentCategories> { _ ->
        BillsPaymentCategoriesScreen(navController = navController)
    }

    composable<RouteBillsPaymentBillers> { _ ->
        BillsPaymentBillersScreen(navController = navController)
    }

    // The account screen receives the route's favoriteId, the saved biller to fill the form from.
    composable<RouteBillsPaymentAccount> { backStack ->
        val route = backStack.toRoute<RouteBillsPaymentAccount>()
        BillsPaymentAccountScreen(
            navController = navController,
            favoriteID    = route.favoriteId,
        )
    }

    // Amount and transaction both come from the typed route, so any caller navigating here must
    // supply both in RouteJaldeTiaConfirmationPIN.
    composable<RouteJaldeTiaConfirmationPIN> { backStack ->
        val route = backStack.toRoute<RouteJaldeTiaConfirmationPIN>()
        // The route's transaction is shown as the payment description.
        PaymentConfirmationScreen(
            navController = navController,
            amount        = route.amount,
            transaction   = route.transaction,
        )
    }

    composable<RouteOnlinePayment> { backStack ->
        val route = backStack.toRoute<RouteOnlinePayment>()
        // Keying remember on navController keeps the same callback instances across
        // recompositions, and a different controller yields new ones.
        WebPayScreen(
            url = route.url,
            onBackPressed = remember(navController) { { navController.popBackStack() } },
            onProceed = remember(navController) {
                { success: Boolean, _: String ->
                    // Hand the result back to the previous screen when the payment succeeded, then leave the web payment.
                    if (success) {
                        // The key must match the one the previous screen reads from its
                        // savedStateHandle. When there is no previous entry, nothing is stored.
                        // The callback's String argument is ignored.
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "pwallet_payment_result",
                            PaymentResult.Success.value,
                        )
                    }
                    // The pop runs whether or not the payment succeeded, and a failure writes no
                    // value under the key.
                    navController.popBackStack()
                }
            },
        )
    }

    // Service.BillsPayment selects the bills-payment variant of the shared receipt screen, since
    // the route carries no arguments.
    composable<RouteBillsPayReceipt> { _ ->
        ServiceReceiptScreen(
            navController     = navController,
            service           = Service.BillsPayment,
        )
    }
}
