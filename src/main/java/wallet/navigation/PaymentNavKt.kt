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
import com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.QrPaymentScreen
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentConfirmationScreen
import scanner.QRCodeScanner
import scanner.ScanToPayDefaults

@Composable
internal fun paymentNav(
    onBack: () -> Unit,
    paymentState: PaymentState,
) {
    val navController = rememberNavController()

    // Any state other than ScanToPayState opens the QR generation screen, so a new state falls
    // into that branch.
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
    onExit: () -> Unit,
    navController: NavHostController,
    builder: NavGraphBuilder,
) {
    builder.composable<RouteWalletScanToPay> {
        QRCodeScanner(
            mode = ScanToPayDefaults.Mode.ScanToPay,
            onClose = onExit,
            onScanSuccess = { amount ->
                navController.navigate(RouteScanToPayAmount(amount))
            },
            onBack = { navController.popBackStack() },
            onShowQr = {
                navController.navigate(RouteReceiveMoneyQR)
            }
        )
    }

    // This screen only receives onExit and cannot navigate within this graph.
    builder.composable<RouteGenerateQRPayment> {
        QrPaymentScreen(
            onExit
        )
    }

    builder.composable<RouteScanToPayAmount> { backstackEntry ->
        val route = backstackEntry.toRoute<RouteScanToPayAmount>()
        PaymentViaQrScreen(
            navController = navController,
            onDismiss = onExit,
            amount = route.amount,
        )
    }

    // No destination here navigates to this route; it is reached through the controller passed to
    // PaymentViaQrScreen.
    builder.composable<RoutePaymentConfirmationPin> { backstackEntry ->
        val route = backstackEntry.toRoute<RoutePaymentConfirmationPin>()

        PaymentConfirmationScreen(
            navController = navController,
            amount = route.amount,
            transitId = route.transitId
        )
    }
}
