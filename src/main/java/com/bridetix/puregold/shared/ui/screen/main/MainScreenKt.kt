/*
 * Builds the application's root composable tree. The public entry composable installs a
 * process-wide image loader, collects UI state from a Koin-provided view model and passes it,
 * inside the app theme, to the content layer. The content layer can show a one-time maintenance
 * notice dialog and a forced-maintenance dialog. It then renders either a full-screen maintenance
 * page or the navigation host, which starts at the splash route, registers typed routes in place
 * and merges in two more graphs. Small helper functions wrap each navigation call, so screens
 * receive plain lambdas and don't build routes themselves.
 */
package com.bridetix.puregold.shared.ui.screen.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.Uri
import coil3.compose.setSingletonImageLoaderFactory
import coil3.request.CachePolicy
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import com.bridetix.puregold.shared.global.network.createHttpClient
import com.bridetix.puregold.shared.ui.components.AppDialog
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.HeadlineText
import com.bridetix.puregold.shared.ui.navigation.RouteChangePIN
import com.bridetix.puregold.shared.ui.navigation.RouteCreatePIN
import com.bridetix.puregold.shared.ui.navigation.RouteCustomerSupport
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import com.bridetix.puregold.shared.ui.navigation.RouteOnboarding
import com.bridetix.puregold.shared.ui.navigation.RoutePIN
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteScreenPreview
import com.bridetix.puregold.shared.ui.navigation.RouteSetupPassword
import com.bridetix.puregold.shared.ui.navigation.RouteSplash
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import com.bridetix.puregold.shared.ui.navigation.RouteVerification
import com.bridetix.puregold.shared.ui.navigation.RouteVerificationResult
import com.bridetix.puregold.shared.ui.screen.auth.password.setup.SetupPasswordScreen
import com.bridetix.puregold.shared.ui.screen.auth.pin.PinScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PINScreen as CommonPinScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PinState as PinScreenType
import com.bridetix.puregold.shared.ui.screen.dashboard.showDashboard as DashboardScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet.ChangePinScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.supportNav as customerSupportNavGraph
import com.bridetix.puregold.shared.ui.screen.onboarding.OnboardingScreen
import com.bridetix.puregold.shared.ui.screen.policies.TermsAndPolicyScreen as PolicyScreen
import com.bridetix.puregold.shared.ui.screen.policies.PolicyType
import com.bridetix.puregold.shared.ui.screen.registration.result.VerificationResultScreen
import com.bridetix.puregold.shared.ui.screen.splashscreen.SplashScreen
import io.ktor.client.HttpClient
import navgraph.mainNavGraph
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.img_maintenance
import resources.okay
import app.ui.theme.AppTheme
import theme.illustrationBottomPadding
import theme.illustrationSize
import theme.screenPadding
import theme.titleVerticalPadding
import utils.orFalse
import app.verification.VerificationScreen

/**
 * Takes state that has already been collected and owns the NavHostController. The controller is
 * remembered here so it survives recompositions and is shared by every navigation lambda below.
 */
@Composable
private fun AppContent(
    maintenanceRequired: Boolean?,
    uiState: PuregoldMobileAppUIState,
    retryInitialization: () -> Unit,
) {
    val navController = rememberNavController()
    // The notice dialog is composed only when notify is true and the state does not yet record the
    // notice as notified. Its button runs retryInitialization, which the entry composable wires to
    // markMaintenanceNotified.
    uiState.maintenanceNotice
        ?.takeIf { it.notify.orFalse() && !uiState.maintenanceNotified }
        ?.let { notice ->
            AppDialog(
                DialogType.Notice,
                notice.title.orEmpty(),
                notice.message.orEmpty(),
                stringResource(Res.string.okay),
                retryInitialization,
            )
        }
    // Surface fills the screen and supplies the theme's background behind the body.
    Surface(modifier = Modifier.fillMaxSize()) {
        appContentBody(maintenanceRequired, uiState, navController)
    }
}

@Composable
private fun appContentBody(
    maintenanceRequired: Boolean?,
    uiState: PuregoldMobileAppUIState,
    navController: NavHostController,
) {
    // Only an explicit true shows this dialog; null and false both skip it. Its retry action
    // pushes the splash route on top of the existing back stack rather than replacing it.
    if (maintenanceRequired == true) {
        AppDialog(
            message = "Inactive kana?, Pahinga ka muna",
            retryAction = {
                navigateToSplash(navController)
            }
        )
    }

    // While maintenance is enabled, the page replaces the NavHost entirely, so no route is
    // composed. Title and message fall back to empty strings when they are absent.
    if (uiState.maintenance?.enabled.orFalse())
        MaintenanceNotice(
            uiState.maintenance?.title.orEmpty(),
            uiState.maintenance?.message.orEmpty(),
        )
    else
        NavHost(
            navController = navController,
            startDestination = RouteSplash,
            modifier = Modifier.fillMaxSize(),
        ) {
            // This route is registered with empty content, so navigating to it renders a blank
            // screen.
            composable<RouteScreenPreview> { }
            composable<RouteSplash> {
                SplashScreen(navController)
            }
            composable<RoutePIN> {
                PinScreen(navController)
            }
            composable<RouteSetupPassword> {
                SetupPasswordScreen(navController)
            }
            // Finishing verification pushes the result route. The screen also receives the
            // controller for its own navigation.
            composable<RouteVerification> {
                VerificationScreen(navController, { navigateToVerificationResult(navController) })
            }
            composable<RouteVerificationResult> {
                // The callbacks are positional, so their order must match the screen's parameter
                // list. The second one is a no-op, so that action does nothing here.
                VerificationResultScreen(
                    navController,
                    { navigateToCreatePin(navController) },
                    { noOp() },
                    { navigateToDashboard(navController) },
                    { navigateToCustomerSupport(navController) },
                    { navigateToGuestLanding(navController) },
                )
            }
            // Uses the shared PIN screen in CreatePin mode; its result callback pushes the
            // dashboard.
            composable<RouteCreatePIN> {
                CommonPinScreen(
                    navController,
                    { result -> navigateToDashboardOnResult(navController, result) },
                    PinScreenType.CreatePin,
                )
            }
            composable<RouteOnboarding> {
                OnboardingScreen(navController)
            }
            // toRoute rebuilds the typed route from the back-stack entry's arguments, which yields
            // the mobile number and reference code given when this route was navigated to.
            composable<RouteChangePIN> { navBackStackEntry ->
                val route = navBackStackEntry.toRoute<RouteChangePIN>()
                ChangePinScreen(navController, route.mobileNo, route.refCode)
            }
            composable<RouteDashboard> {
                // The dashboard gets a single callback instead of the controller. That callback
                // goes to guest landing with the dashboard removed from the back stack.
                DashboardScreen({ navigateToGuestLandingClearingStack(navController) })
            }
            composable<RouteTermsAndConditions> {
                PolicyScreen(navController, PolicyType.TermsAndConditions)
            }
            composable<RoutePrivacyPolicy> {
                PolicyScreen(navController, PolicyType.PrivacyPolicy)
            }

            // Adds the destinations of the main and customer-support graphs to this same host,
            // after the routes registered above.
            appNavGraph(navController = navController)
        }
}

/**
 * maintenanceRequired defaults to null, which never shows the forced-maintenance dialog.
 */
@Composable
fun PuregoldMobileApp(
    maintenanceRequired: Boolean? = null,
    username: String? = null,
    password: String? = null,
    viewModel: PuregoldMobileAppViewModel = koinViewModel<PuregoldMobileAppViewModel>(),
) {
    // remember keeps one HTTP client for the life of this composition, so the image loader factory
    // reuses it instead of getting a new client on each recomposition.
    val http = remember { createHttpClient() }
    // Installs the factory that Coil uses for its singleton loader. The factory receives the
    // platform context and builds the loader around the shared client.
    setSingletonImageLoaderFactory(
        factory = {
            imageLoader(http, it)
        }
    )

    // collectAsState turns the view model's state flow into Compose state, so each emission
    // recomposes the tree below.
    val uiState: PuregoldMobileAppUIState by viewModel.uiState.collectAsState()

    AppTheme {
        AppContent(
            maintenanceRequired = maintenanceRequired,
            uiState = uiState,
            retryInitialization = { viewModel.markMaintenanceNotified() },
        )
    }
}

/**
 * Builds a loader with crossfade enabled and with both the memory cache and the disk cache
 * enabled.
 */
private fun imageLoader(http: HttpClient, context: Context): ImageLoader {
    val cachePolicy = CachePolicy.ENABLED
    val builder = ImageLoader.Builder(context).crossfade(true).memoryCachePolicy(cachePolicy).diskCachePolicy(cachePolicy)
    val components = ComponentRegistry.Builder()
    // The SVG decoder lets vector images be decoded. The Ktor fetcher handles Coil Uri data, so
    // network images are loaded through the shared HttpClient.
    components.add(SvgDecoder.Factory())
    components.add(KtorNetworkFetcherFactory(http), Uri::class)
    return builder.components(components.build()).build()
}

internal fun navigateToCustomerSupport(navController: NavHostController) {
    navController.navigate(RouteCustomerSupport)
}

internal fun navigateToDashboard(navController: NavHostController) {
    navController.navigate(RouteDashboard)
}

internal fun navigateToGuestLanding(navController: NavHostController) {
    navController.navigate(RouteGuestLanding)
}

/**
 * Pushes splash on top of the current stack; the earlier entries remain.
 */
private fun navigateToSplash(navController: NavHostController) {
    navController.navigate(RouteSplash)
}

/**
 * Example: with a stack of Splash, Dashboard, this pops up to and including Dashboard and then
 * pushes GuestLanding, leaving Splash, GuestLanding. Pressing back from guest landing therefore
 * does not return to the dashboard.
 */
private fun navigateToGuestLandingClearingStack(navController: NavHostController) {
    navController.navigate(RouteGuestLanding) {
        navigateToDashboardClearingStack(this)
    }
}

/**
 * Configures the options of the enclosing navigate call. popUpTo removes the entries above the
 * dashboard, and the inclusive setter below also removes the dashboard entry itself.
 */
private fun navigateToDashboardClearingStack(navController: NavOptionsBuilder) {
    navController.popUpTo(
        RouteDashboard,
        PopUpToBuilder::configurePopUpToInclusive,
    )
}

private fun PopUpToBuilder.configurePopUpToInclusive() {
    inclusive = true
}

/**
 * Pushes the dashboard onto the stack once PIN creation reports back.
 */
private fun navigateToDashboardOnResult(
    navController: NavHostController,
    result: Boolean,
) {
    navController.navigate(RouteDashboard)
}

private fun navigateToCreatePin(navController: NavHostController) {
    navController.navigate(RouteCreatePIN)
}

private fun navigateToVerificationResult(navController: NavHostController) {
    navController.navigate(RouteVerificationResult)
}

private fun noOp() {}

/**
 * An extension on the NavHost builder, so both graphs register their destinations into the same
 * host.
 */
private fun NavGraphBuilder.appNavGraph(navController: NavHostController) {
    mainNavGraph(navController)
    customerSupportNavGraph(navController)
}

/**
 * Full-screen page shown instead of navigation, with a centred illustration, a headline title and
 * a centred body message on the onPrimary background.
 */
@Composable
private fun MaintenanceNotice(
    title: String,
    message: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.onPrimary)
            .padding(horizontal = screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(Res.drawable.img_maintenance),
            contentDescription = null,
            modifier = Modifier
                .size(illustrationSize)
                .padding(bottom = illustrationBottomPadding),
        )
        HeadlineText(
            Modifier.padding(vertical = titleVerticalPadding),
            title,
        )
        // The message is inset by screenPadding again, inside the column's own horizontal padding,
        // and is drawn in the outlineVariant colour.
        BodyText(
            modifier = Modifier.padding(horizontal = screenPadding),
            text = message,
            color = MaterialTheme.colorScheme.outlineVariant,
            textAlign = TextAlign.Center,
        )
    }
}
