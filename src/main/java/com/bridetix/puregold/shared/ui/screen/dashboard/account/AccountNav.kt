package com.bridetix.puregold.shared.ui.screen.dashboard.account

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import chat.SallyChatScreen
import com.bridetix.puregold.shared.ui.navigation.RouteAbout
import com.bridetix.puregold.shared.ui.navigation.RouteAddressBook
import com.bridetix.puregold.shared.ui.navigation.RouteChangeAccountPassword
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccountOTP
import com.bridetix.puregold.shared.ui.navigation.RouteId
import com.bridetix.puregold.shared.ui.navigation.RouteLoyaltyCard
import com.bridetix.puregold.shared.ui.navigation.RouteMyReferrals
import com.bridetix.puregold.shared.ui.navigation.RouteNewAddress
import com.bridetix.puregold.shared.ui.navigation.RoutePWallet
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteProfile
import com.bridetix.puregold.shared.ui.navigation.RouteSallyChat
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import com.bridetix.puregold.shared.ui.screen.address.add.NewAddressScreen
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookScreen
import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ChangePasswordNav
import com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp.DeactivateOTPScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.ProfileScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.addProfileDestinations
import com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet.PWalletScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet.addPWalletGraph
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.supportNav as supportNavGraph
import com.bridetix.puregold.shared.ui.screen.membership.MembershipOverviewScreen
import com.bridetix.puregold.shared.ui.screen.membership.membershipNavGraph
import com.bridetix.puregold.shared.ui.screen.policies.PolicyType
import com.bridetix.puregold.shared.ui.screen.policies.TermsAndPolicyScreen
import account.id.IdNav
import referral.ReferralScreen

/**
 * Registers the account-area destinations on the caller's graph. Every screen shares the one
 * navController, so back navigation from any of them returns through the same stack.
 * navigateToAuthentication is handed to the delete-account OTP screen and the change-password flow.
 */
fun NavGraphBuilder.addAccountNavGraph(
    navController: NavHostController,
    navigateToAuthentication: () -> Unit
) {
    composable<RouteSallyChat> { backStackEntry ->
        SallyChatScreen(
            navController = navController
        )
    }
    composable<RouteChangeAccountPassword> { backStackEntry ->
        val route = backStackEntry.toRoute<RouteChangeAccountPassword>()
        // After a password change from the account area the user logs in again, with the new
        // password; email, mobile number and OTP reference come from the typed route arguments.
        ChangePasswordNav(
            onBackPressed = { navController.popBackStack() },
            navigateToLogin = navigateToAuthentication,
            email = route.email,
            mobileNumber = route.mobileNo,
            otpReference = route.refCode
        )
    }
    composable<RoutePWallet> { backStackEntry ->
        PWalletScreen(navController)
    }
    composable<RouteProfile> { backStackEntry ->
        ProfileScreen(navController)
    }
    composable<RouteLoyaltyCard> { backStackEntry ->
        MembershipOverviewScreen(navController)
    }
    composable<RouteId> {
        IdNav(onBackPressed = { navController.popBackStack() })
    }
    // View-only, because the address book is reached from the account area and not to choose a
    // delivery address.
    composable<RouteAddressBook> { backStackEntry ->
        AddressBookScreen(
            isViewOnly = true,
            navController
        )
    }
    composable<RouteNewAddress> { backStackEntry ->
        NewAddressScreen(
            navController = navController
        )
    }
    composable<RouteMyReferrals> { backStackEntry ->
        ReferralScreen(
            navController = navController
        )
    }
    // Terms and privacy share one screen; only policyType selects the content, so adding a policy
    // means a new route plus a PolicyType value.
    composable<RouteTermsAndConditions> { backStackEntry ->
        TermsAndPolicyScreen(
            navController = navController,
            state = PolicyType.TermsAndConditions
        )
    }
    composable<RoutePrivacyPolicy> { backStackEntry ->
        TermsAndPolicyScreen(
            navController = navController,
            state = PolicyType.PrivacyPolicy
        )
    }
    // The OTP's reference code is read from the route each time the entry composes, so it must be
    // supplied when navigating to RouteDeleteAccountOTP; toRoute fails if the argument is missing.
    composable<RouteDeleteAccountOTP> { backStackEntry ->
        DeactivateOTPScreen(
            navController = navController,
            navigateToAuthentication = navigateToAuthentication,
            refCode = backStackEntry.toRoute<RouteDeleteAccountOTP>().refCode,
        )
    }

    composable<RouteAbout> { backstack ->
        AboutScreen(navController = navController)
    }

    // Nested graphs registered by the account sub-features
    addProfileDestinations(navController = navController)
    // Each route type may be registered only once per graph; these builders must not re-declare
    // the routes above, or navigation resolves ambiguously.
    addPWalletGraph(navController = navController)
    membershipNavGraph(navController = navController)
    supportNavGraph(navController = navController)
}
