/*
 * composable<RouteReceiveMoneyQR> registers a type-safe destination keyed by that route type,
 * opened by navigating to a RouteReceiveMoneyQR value. The screen's back action pops the back
 * stack, returning to the destination that opened it.
 */
package wallet.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.bridetix.puregold.shared.ui.navigation.RouteReceiveMoneyQR
import com.bridetix.puregold.shared.ui.screen.wallet.receive.ReceiveMoneyScreen

/**
 * The wallet destinations that the home graph adds beside cash-in and payment: receiving money by
 * the account's QR code.
 */
fun NavGraphBuilder.addWalletNavGraph(navController: NavController) {
    composable<RouteReceiveMoneyQR> {
        ReceiveMoneyScreen(onBackPressed = { navController.popBackStack() })
    }
}
