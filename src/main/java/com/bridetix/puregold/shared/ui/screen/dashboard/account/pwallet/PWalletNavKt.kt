/*
 * Registers four destinations on the navigation graph, each keyed by a type-safe route class. Each
 * destination is mapped to the screen it shows, with the controller passed along so screens can
 * navigate further.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteChangePIN
import com.bridetix.puregold.shared.ui.navigation.RoutePLoan
import com.bridetix.puregold.shared.ui.navigation.RouteWalletPrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteWalletTermsAndConditions
import com.bridetix.puregold.shared.ui.screen.policies.PolicyType
import com.bridetix.puregold.shared.ui.screen.policies.TermsAndPolicyScreen

fun NavGraphBuilder.addPWalletGraph(navController: NavController) {
    // The loan destination takes a prebuilt content lambda instead of an inline block.
    composable<RoutePLoan>(
        content = PWalletNavComposables.pWalletNavContent
    )
    composable<RouteChangePIN> { navBackStackEntry ->
        changePinScreen(navController, this, navBackStackEntry)
    }

    composable<RouteWalletTermsAndConditions> {
        termsScreen(navController, this, it)
    }

    composable<RouteWalletPrivacyPolicy> {
        privacyScreen(navController, this, it)
    }
}

@Composable
private fun changePinScreen(
    navController: NavController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {
    // Decodes the typed route arguments from the back stack entry, so the mobile number and
    // reference code arrive as they were passed when navigating.
    val pin = navBackStackEntry.toRoute<RouteChangePIN>()
    ChangePinScreen(
        navController, pin.mobileNo, pin.refCode
    )
}

@Composable
private fun termsScreen(navController: NavController, scope: AnimatedContentScope, it: NavBackStackEntry) {
    // Both policy destinations reuse one screen, which differs only by the PolicyType passed, here
    // terms and conditions.
    TermsAndPolicyScreen(
        navController,
        PolicyType.PWalletTermsAndConditions
    )
}

@Composable
private fun privacyScreen(navController: NavController, scope: AnimatedContentScope, it: NavBackStackEntry) {
    // Same screen as the terms destination, but selecting the privacy policy content.
    TermsAndPolicyScreen(
        navController,
        PolicyType.PWalletPrivacyPolicy
    )
}
