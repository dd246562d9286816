/*
 * Registers the transaction detail destination on a navigation graph. The typed
 * RouteTransactionDetail is decoded from the back stack entry, and its id and type are passed to
 * TransactionDetailScreen, where pressing back navigates up.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteTransactionDetail
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailScreen

fun NavGraphBuilder.addTransactionDestination(
    navController: NavHostController,
) {
    // Both transitions slide by the full width: entering starts offscreen past the right edge, and
    // exiting moves out to the right.
    composable<RouteTransactionDetail>(
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
    ) { navBackStack ->
        val transactionDetail =
            navBackStack.toRoute<RouteTransactionDetail>()
        TransactionDetailScreen(
            transactionId = transactionDetail.id,
            type = transactionDetail.type,
            onBackPressed = { navController.navigateUp() },
        )
    }
}
