/*
 * Builds the payment flow as a nested navigation host whose start screen depends on the requested
 * PaymentState. The scanner route forwards scanned values to the amount screen, and the amount and
 * PIN routes read their arguments back from typed routes. The flow exits to the caller through
 * onBack, which the scanner, the generate screen and the amount screen receive directly.
 */
package wallet.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteGenerateQRPayment
import com.bridetix.puregold.shared.ui.navigation.RoutePaymentConfirmationPin
import com.bridetix.puregold.shared.ui.navigation.RouteReceiveMoneyQR
import com.bridetix.puregold.shared.ui.navigation.RouteScanToPayAmount
import com.bridetix.puregold.shared.ui.navigation.RouteWalletScanToPay
import com.bridetix.puregold.shared.ui.screen.wallet.payment.PaymentViaQrScreen
import com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrScreen
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentConfirmationScreen
import scanner.CategoriesState
import scanner.QRCodeScanner

@Composable
internal fun paymentNav(
    onBack: () -> Unit,
    paymentState: PaymentState,
) {
    val navController = rememberNavController()

    // Any state other than ScanToPayState opens on the caller's own payment QR screen.
    val startDestination = if (paymentState == PaymentState.ScanToPayState) {
        RouteWalletScanToPay
    } else {
        RouteGenerateQRPayment
    }

    // The payment flow keeps its own controller; onBack is the only way out to the caller.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        buildPaymentGraph(onBack, navController, this)
    }
}

private fun buildPaymentGraph(
    onBack: () -> Unit,
    navController: NavHostController,
    builder: NavGraphBuilder,
) {
    builder.composable<RouteWalletScanToPay> {
        // The scanned value is passed as the only argument of RouteScanToPayAmount, which the
        // amount screen reads back as qrCode.
        QRCodeScanner(
            state = CategoriesState.MerchantPayment,
            onCancel = onBack,
            onScanQrCode = { amount ->
                navController.navigate(RouteScanToPayAmount(amount))
            },
            onFailure = {
                if (navController.previousBackStackEntry != null) {
                    // If the scanner was reached from another entry in this graph, a failure
                    // returns there. When the scanner is the start destination,
                    // previousBackStackEntry is null, so the flow exits through onBack instead.
                    navController.popBackStack()
                } else {
                    onBack()
                }
            },
            onGenerateQrCode = {
                navController.navigate(RouteReceiveMoneyQR)
            }
        )
    }

    // This screen only receives onBack and cannot navigate within this graph.
    builder.composable<RouteGenerateQRPayment> {
        PaymentGenerateQrScreen(
            onBack
        )
    }

    builder.composable<RouteScanToPayAmount> { backstackEntry ->
        val route = backstackEntry.toRoute<RouteScanToPayAmount>()
        PaymentViaQrScreen(
            navController = navController,
            navigateBackToDashboard = onBack,
            qrCode = route.qrCode,
        )
    }

    // No callback in this file navigates here; a screen holding the shared navController must push
    // this route with both amount and merchant set.
    builder.composable<RoutePaymentConfirmationPin> { backstackEntry ->
        val route = backstackEntry.toRoute<RoutePaymentConfirmationPin>()

        PaymentConfirmationScreen(
            navController = navController,
            amount = route.amount,
            transaction = route.merchant
        )
    }
}

/** Which screen the payment flow opens on: the merchant scanner, or the user's own payment QR. */
enum class PaymentState {
    ScanToPayState,
    GenerateQr,
}
