/*
 * Registers the membership destinations in the navigation graph and maps each type-safe route
 * class to a private composable that builds its screen with the shared NavController.
 * RouteApplyPerks and RouteMyMembership both show MembershipOverviewScreen. The unlink OTP route
 * reads its arguments from its back stack entry and shows the mobile verification screen. On
 * success it writes "approved_unlinking" = true into the previous entry's savedStateHandle and
 * then pops, so the screen that opened it can read the flag when it resumes.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteApplyPerks
import com.bridetix.puregold.shared.ui.navigation.RouteApplyTNAP
import com.bridetix.puregold.shared.ui.navigation.RouteLinkLoyalCard
import com.bridetix.puregold.shared.ui.navigation.RouteMyMembership
import com.bridetix.puregold.shared.ui.navigation.RouteUnlinkLoyaltyCardOTP
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.mobileVerificationCodeScreen
import com.bridetix.puregold.shared.ui.screen.membership.application.ApplyMembershipScreen
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipDestination
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipScreen

fun NavGraphBuilder.membershipNavGraph(navController: NavController) {
    composable<RouteApplyTNAP> { applicationRoute(navController) }
    composable<RouteLinkLoyalCard> { linkLoyaltyCardRoute(navController) }
    composable<RouteApplyPerks> { applyPerksRoute(navController) }
    composable<RouteMyMembership> { myMembershipRoute(navController) }
    // This is the only route that passes its NavBackStackEntry on, because it needs the route
    // arguments stored in it.
    composable<RouteUnlinkLoyaltyCardOTP> { navBackStackEntry -> unlinkOtpRoute(navController, navBackStackEntry) }
}

@Composable
private fun applicationRoute(navController: NavController) {
    ApplyMembershipScreen(
        navController = navController,
    )
}

@Composable
private fun unlinkOtpRoute(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
) {
    // Decodes the RouteUnlinkLoyaltyCardOTP instance from the entry's arguments, recovering the
    // mobileNo and refCode that OtpEventCollector supplied when it navigated here.
    val args = navBackStackEntry.toRoute<RouteUnlinkLoyaltyCardOTP>()
    mobileVerificationCodeScreen(
        mobileNumber = args.mobileNo,
        otpReference = args.refCode,
        otpStep = MobileOtpStep.Verification,
        onBackPressed = {
            navController.popBackStack()
        },
        onNavigateTo = {
            // Tell the previous screen that unlinking was approved
            navController.previousBackStackEntry?.savedStateHandle["approved_unlinking"] = true
            navController.popBackStack()
        },
    )
}

@Composable
private fun linkLoyaltyCardRoute(navController: NavController) {
    // Starts the link screen in the LinkMembershipDestination.MembershipOverview state.
    LinkMembershipScreen(
        navController = navController,
        state = LinkMembershipDestination.MembershipOverview,
        navigateToDashboard = {
        }
    )
}

@Composable
private fun applyPerksRoute(
    navController: NavController,
) {
    MembershipOverviewScreen(
        navController = navController
    )
}

@Composable
private fun myMembershipRoute(
    navController: NavController,
) {
    MembershipOverviewScreen(
        navController = navController
    )
}
