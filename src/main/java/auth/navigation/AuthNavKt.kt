/*
 * Registers the sign-in, registration and guest-browsing destinations as type-safe composable
 * routes, and connects each screen's callbacks to navigation. buildAuthNavGraph maps each route
 * class to a private composable wrapper. The wrappers decode route arguments from the back-stack
 * entry when a screen needs them, and pass in lambdas that call small navigate or pop helpers.
 * Within this file, the only data handed back between entries is the OTP result written to the
 * previous entry's savedStateHandle before popping. The registration path wired here goes from
 * verification to its result screen, then to PIN creation, then to biometrics or loyal-card
 * linking, and finally to the dashboard.
 */
package auth.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.verification.VerificationScreen
import com.bridetix.puregold.shared.ui.navigation.RouteConfirmPreRegistration
import com.bridetix.puregold.shared.ui.navigation.RouteCreatePIN
import com.bridetix.puregold.shared.ui.navigation.RouteCustomerSupport
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteEnableBiometrics
import com.bridetix.puregold.shared.ui.navigation.RouteFeaturedCategory
import com.bridetix.puregold.shared.ui.navigation.RouteForgotPassword
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import com.bridetix.puregold.shared.ui.navigation.RouteLinkLoyalCard
import com.bridetix.puregold.shared.ui.navigation.RouteMobileNoVerification
import com.bridetix.puregold.shared.ui.navigation.RoutePasswordEntry
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.navigation.RouteRegisterAccount
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import com.bridetix.puregold.shared.ui.navigation.RouteVerification
import com.bridetix.puregold.shared.ui.navigation.RouteVerificationResult
import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ChangePasswordNav
import com.bridetix.puregold.shared.ui.screen.auth.mobile.MobileAuthScreen
import com.bridetix.puregold.shared.ui.screen.auth.password.PasswordEntryScreen as passwordEntryContent
import com.bridetix.puregold.shared.ui.screen.common.biometrics.BiometricScreen as biometricScreen
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.mobileVerificationCodeScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PINScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PinState
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipDestination
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipScreen
import com.bridetix.puregold.shared.ui.screen.policies.PolicyType
import com.bridetix.puregold.shared.ui.screen.policies.TermsAndPolicyScreen
import com.bridetix.puregold.shared.ui.screen.registration.otp.AccountOtpScreen
import com.bridetix.puregold.shared.ui.screen.registration.register.RegisterAccountScreen
import com.bridetix.puregold.shared.ui.screen.registration.result.VerificationResultScreen as KycVerificationResultScreen
import com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewScreen
import com.bridetix.puregold.shared.ui.screen.shopping.promo.PromoItemsScreen as PromoItemsScreenContent
import otp.OtpResult

/**
 * Registers the authentication and guest-browsing destinations on this graph, using
 * [navController] for navigation between them.
 */
@Suppress("LongMethod")
fun NavGraphBuilder.buildAuthNavGraph(navController: NavHostController) {
    // Each composable<T> registers a destination keyed by the route class T. The lambda's
    // NavBackStackEntry (it) is forwarded to every wrapper, so the ones that need arguments can
    // call toRoute on it.
    composable<RouteGuestLanding> { guestLandingScreen(navController, it) }

    composable<RoutePasswordEntry> { passwordEntryScreen(navController, it) }

    composable<RouteRegisterAccount> { registerAccountScreen(navController, it) }

    composable<RouteConfirmPreRegistration> { confirmPreRegistrationScreen(navController, it) }

    composable<RouteVerification> { verificationScreen(navController, it) }

    composable<RouteVerificationResult> { verificationResultScreen(navController, it) }

    composable<RouteCreatePIN> { createPinScreen(navController, it) }

    composable<RouteLinkLoyalCard> { linkLoyalCardScreen(navController, it) }

    composable<RouteEnableBiometrics> { enableBiometricsScreen(navController, it) }

    composable<RouteMobileNoVerification> { mobileNoVerificationScreen(navController, it) }

    composable<RouteForgotPassword> { forgotPasswordScreen(navController, it) }

    composable<RouteTermsAndConditions> { termsAndConditionsScreen(navController, it) }

    composable<RoutePrivacyPolicy> { privacyPolicyScreen(navController, it) }

    composable<RouteFeaturedCategory> { featuredCategoryScreen(navController, it) }

    composable<RouteProductOverview> { productOverviewScreen(navController, it) }
}

@Suppress("FunctionNaming")
@Composable
private fun guestLandingScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // The entry is ignored and MobileAuthScreen gets only the controller, so any navigation out of
    // the guest landing happens inside that screen rather than through helpers here.
    MobileAuthScreen(navController = navController)
}

@Suppress("FunctionNaming")
@Composable
private fun verificationResultScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // Each of the five callbacks is a plain navigate to a fixed route with no arguments. None of
    // them pops, so the result entry stays beneath whatever screen it opens.
    KycVerificationResultScreen(
        navController = navController,
        navigateToCreatePIN = {
            navigateToCreatePin(navController)
        },
        navigateToLinkLoyalCard = { navigateToLinkLoyalCard(navController) },
        navigateToDashboard = { navigateToDashboard(navController) },
        navigateToSupport = { navigateToCustomerSupport(navController) },
        navigateToGuestLanding = { navigateToGuestLanding(navController) },
    )
}

/**
 * navigate with default options pushes a new entry. Triggering the callback twice therefore stacks
 * two PIN screens, because no launchSingleTop is set.
 */
private fun navigateToCreatePin(navController: NavHostController) {
    navController.navigate(RouteCreatePIN)
}

private fun navigateToLinkLoyalCard(navController: NavHostController) {
    navController.navigate(RouteLinkLoyalCard)
}

private fun navigateToDashboard(navController: NavHostController) {
    // No popUpTo is given, so the auth entries beneath the dashboard are not removed by this call.
    navController.navigate(RouteDashboard)
}

private fun navigateToCustomerSupport(navController: NavHostController) {
    navController.navigate(RouteCustomerSupport)
}

private fun navigateToGuestLanding(navController: NavHostController) {
    navController.navigate(RouteGuestLanding)
}

@Suppress("FunctionNaming")
@Composable
private fun createPinScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // PinState.CreatePin selects the creation mode. The Boolean that onFinishedPIN delivers is
    // treated as the user's biometrics choice.
    PINScreen(
        navController = navController,
        onFinishedPIN = { navigateAfterBiometricsChoice(navController, it) },
        state = PinState.CreatePin,
    )
}

private fun navigateAfterBiometricsChoice(
    navController: NavHostController,
    enableBiometrics: Boolean,
) {
    // For example, true opens RouteEnableBiometrics and false opens RouteLinkLoyalCard. Because
    // the biometrics screen's callbacks lead straight to the dashboard, the true branch never
    // reaches loyal-card linking through this file's wiring.
    if (!enableBiometrics) {
        navController.navigate(RouteLinkLoyalCard)
    } else {
        navController.navigate(RouteEnableBiometrics)
    }
}

@Suppress("FunctionNaming")
@Composable
private fun linkLoyalCardScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // LinkMembershipDestination.Registration picks the registration variant. Its only outgoing
    // callback wired here is the dashboard.
    LinkMembershipScreen(
        navController = navController,
        state = LinkMembershipDestination.Registration,
        navigateToDashboard = { navigateToDashboardAfterLink(navController) },
    )
}

private fun navigateToDashboardAfterLink(navController: NavHostController) {
    navController.navigate(RouteDashboard)
}

@Suppress("FunctionNaming")
@Composable
private fun enableBiometricsScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // onDismiss and onRetry go to the same place, so whichever the user chooses, the flow ends on
    // the dashboard. Neither callback pops the biometrics entry first.
    biometricScreen(
        navController = navController,
        onDismiss = { navigateToDashboardAfterBiometrics(navController) },
        onRetry = { navigateToDashboardAfterBiometrics(navController) },
    )
}

/**
 * The OTP step that the biometrics screen opens: once the code is verified, it leaves
 * OtpResult's status and the returned token on the biometrics entry and goes back to it.
 */
@Composable
private fun mobileNoVerificationScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The route's mobileNo and refCode are fed to the OTP screen as the number being verified and
    // the reference of the code already sent.
    val route = backStackEntry.toRoute<RouteMobileNoVerification>()
    // onBackPressed pops without writing anything, so the previous entry sees no "verify_otp" key
    // on a cancel. In onNavigateTo, the keys are written before popBackStack because afterwards
    // previousBackStackEntry would name a different entry. With no previous entry, the ?. calls
    // skip the writes and the pop still runs. The key strings must match the ones the reading
    // screen looks up.
    mobileVerificationCodeScreen(
        mobileNumber = route.mobileNo,
        otpReference = route.refCode,
        otpStep = MobileOtpStep.Verification,
        onBackPressed = { navController.popBackStack() },
        onNavigateTo = { token ->
            navController.previousBackStackEntry?.savedStateHandle?.apply {
                set("verify_otp", OtpResult.Status.VERIFIED.value)
                set("otp_token", token)
            }
            navController.popBackStack()
        },
    )
}

/**
 * Pushes the dashboard on top of the biometrics entry. Nothing is popped.
 */
private fun navigateToDashboardAfterBiometrics(navController: NavHostController) {
    navController.navigate(RouteDashboard)
}

@Suppress("FunctionNaming")
@Composable
private fun passwordEntryScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Decodes the typed route from this entry's arguments; the review flag, mobile number and
    // reference code passed on are exactly the values the caller put into RoutePasswordEntry.
    val route = backStackEntry.toRoute<RoutePasswordEntry>()
    // The password screen gets the controller for its own navigation, and the dashboard callback
    // for the success path.
    passwordEntryContent(
        navController = navController,
        review = route.review,
        mobileNo = route.mobileNo,
        refCode = route.refCode,
        navigateToDashboard = { navigateToDashboardAfterPassword(navController) },
    )
}

private fun navigateToDashboardAfterPassword(navController: NavHostController) {
    navController.navigate(RouteDashboard)
}

@Suppress("FunctionNaming")
@Composable
private fun forgotPasswordScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The forgot-password flow gets its mobile number, OTP reference and e-mail from the route
    // arguments, so every navigation to RouteForgotPassword must supply them.
    val route = backStackEntry.toRoute<RouteForgotPassword>()
    // Both callbacks pop exactly one entry. Success therefore returns to whatever entry opened the
    // forgot-password flow, rather than navigating to a separate login route.
    ChangePasswordNav(
        onBackPressed = { popBackStackFromForgotPassword(navController) },
        navigateToLogin = { popBackStackFromForgotPasswordSuccess(navController) },
        email = route.email,
        mobileNumber = route.mobileNo,
        otpReference = route.refCode,
    )
}

private fun popBackStackFromForgotPassword(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * Does the same single pop as the back-press helper, but stays separate so that changing the
 * success path leaves back-press behaviour untouched.
 */
private fun popBackStackFromForgotPasswordSuccess(navController: NavHostController) {
    navController.popBackStack()
}

@Suppress("FunctionNaming")
@Composable
private fun termsAndConditionsScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // The same screen serves both policy routes; PolicyType alone selects the content. The entry
    // is not read, so these routes carry no arguments that matter here.
    TermsAndPolicyScreen(
        navController = navController,
        state = PolicyType.TermsAndConditions,
    )
}

@Suppress("FunctionNaming")
@Composable
private fun privacyPolicyScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // Identical to the terms wrapper except for PolicyType.PrivacyPolicy.
    TermsAndPolicyScreen(
        navController = navController,
        state = PolicyType.PrivacyPolicy,
    )
}

@Suppress("FunctionNaming")
@Composable
private fun featuredCategoryScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The featured category comes from the route arguments. The guest (preview) flag is fixed to
    // true because this graph serves guest browsing.
    val route = backStackEntry.toRoute<RouteFeaturedCategory>()
    PromoItemsScreenContent(
        featuredCategory = route.featureCategory,
        isPreview = true,
        navController = navController,
    )
}

@Suppress("FunctionNaming")
@Composable
private fun productOverviewScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // isPreview is fixed to true, as for featured categories. No arguments of RouteProductOverview
    // are read here, so the product shown is not taken from this entry.
    ProductOverviewScreen(navController = navController, isPreview = true)
}

@Suppress("FunctionNaming")
@Composable
private fun registerAccountScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The mobile number is taken from the route, as the guest landing passed it.
    val route = backStackEntry.toRoute<RouteRegisterAccount>()
    RegisterAccountScreen(
        navController = navController,
        mobileNo = route.mobileNo,
    )
}

@Suppress("FunctionNaming")
@Composable
private fun confirmPreRegistrationScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // Only the controller is passed, so the OTP confirmation screen reads nothing from
    // RouteConfirmPreRegistration through this wrapper.
    AccountOtpScreen(navController = navController)
}

@Suppress("FunctionNaming")
@Composable
private fun verificationScreen(
    navController: NavHostController,
    @Suppress("UnusedParameter") backStackEntry: NavBackStackEntry,
) {
    // VerificationScreen has one outgoing callback, which leads to the result screen. Leaving it
    // does not pop the verification entry.
    VerificationScreen(
        navController = navController,
        navigateToNextScreen = { navigateToVerificationResult(navController) },
    )
}

private fun navigateToVerificationResult(navController: NavHostController) {
    // RouteVerificationResult is passed as a value with no arguments, which matches
    // verificationResultScreen never decoding its entry.
    navController.navigate(RouteVerificationResult)
}
