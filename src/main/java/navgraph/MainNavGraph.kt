/*
 * Extension on NavGraphBuilder that registers the auth graph's destinations and passes on the
 * shared NavHostController so those screens can navigate.
 */
package navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import auth.navigation.buildAuthNavGraph

/**
 * The app-level destinations that no inner graph registers: sign-in, registration and guest browsing
 * from the auth graph. The dashboard's own graph holds home, inbox, activity, orders and account.
 */
fun NavGraphBuilder.mainNavGraph(navController: NavHostController) {
    buildAuthNavGraph(navController)
}
