package wallet.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteCashInAmountEntry
import com.bridetix.puregold.shared.ui.navigation.RouteCashInReceipt
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountScreen
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr.CashInQrScreen

@Composable
internal fun cashInNav(onBack: () -> Unit) {
    val navController = rememberNavController()
    // The cash-in flow owns a separate back stack, so leaving it goes through onBack rather than
    // popping this controller.
    NavHost(
        navController = navController,
        startDestination = RouteCashInAmountEntry) {
        buildNavGraph(navController, onBack, this)
    }
}

private fun buildNavGraph(
    navController: NavHostController,
    onExit: () -> Unit,
    builder: NavGraphBuilder,
) {
    // Amount entry is the start destination; closing it exits the whole flow instead of navigating
    // back.
    builder.composable<RouteCashInAmountEntry> {
        CashInAmountScreen(
            navController = navController,
            onClose = onExit
        )
    }
    // Receipt arguments come from the typed route, so navigating here requires amount, denomination
    // and payment method in RouteCashInReceipt.
    builder.composable<RouteCashInReceipt> { backstackEntry ->
        val route = backstackEntry.toRoute<RouteCashInReceipt>()
        CashInQrScreen (
            onBackPressed = { navController.popBackStack() },
            navigateBackToDashboard = onExit,
            amount = route.amount,
            denomination = route.denomination,
            paymentMethod = route.paymentMethod,
        )
    }
}
