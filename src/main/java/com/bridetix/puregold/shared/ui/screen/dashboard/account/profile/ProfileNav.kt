/*
 * Registers three type-safe delete-account routes on a navigation graph, each keyed by its route
 * class.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.profile

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.bridetix.puregold.shared.ui.navigation.RouteConfirmDeleteAccount
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccountReason
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccountStatus

/**
 * This is an extension on NavGraphBuilder, so it must be called inside a NavHost graph-building
 * lambda.
 */
fun NavGraphBuilder.addProfileDestinations(
	navController: NavController,
) {
	// The delete-account destinations are registered with empty content.
	composable<RouteDeleteAccountReason> {
	}
	composable<RouteConfirmDeleteAccount> {
	}
	composable<RouteDeleteAccountStatus> {
	}
}
