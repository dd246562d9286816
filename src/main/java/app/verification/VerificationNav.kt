/*
 * Hosts the account verification flow as a nested navigation graph inside a screen of the outer
 * graph. Three routes are registered on an inner controller that starts at RouteVerifyAccount. The
 * first screen also receives the outer controller, which it uses only to leave the flow through
 * navigateUp. The later screens navigate on the inner controller. The last screen is given
 * navigateToNextScreen to hand control back to the caller. Small wrapper functions route each
 * controller to the screen that uses it.
 */
package app.verification

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bridetix.puregold.shared.ui.navigation.RouteAdditionalDetails
import com.bridetix.puregold.shared.ui.navigation.RoutePersonalInfo
import com.bridetix.puregold.shared.ui.navigation.RouteVerifyAccount
import com.bridetix.puregold.shared.ui.screen.registration.kyc.kycVerificationScreen
import com.bridetix.puregold.shared.ui.screen.registration.other.OtherInfoScreen
import com.bridetix.puregold.shared.ui.screen.registration.personal.PersonalInfoScreen

@Composable
fun VerificationScreen(
    navController: NavHostController,
    navigateToNextScreen: () -> Unit
) {
    // Nested controller for the verification steps; the outer one is only used to leave the flow.
    val hostController = rememberNavController()
    NavHost(
        navController = hostController,
        startDestination = RouteVerifyAccount,
    ) {
        // Passes the NavHost builder receiver explicitly, so the routes can be registered in a
        // plain function outside the lambda.
        registerDestinations(
            navController = navController,
            hostController = hostController,
            navigateToNextScreen = navigateToNextScreen,
            builder = this
        )
    }
}

private fun registerDestinations(
    navController: NavHostController,
    hostController: NavHostController,
    navigateToNextScreen: () -> Unit,
    builder: NavGraphBuilder
) {
    // Only this destination gets the outer controller, so going back from the first step pops the
    // outer graph rather than the inner one.
    builder.composable<RouteVerifyAccount> {
        verifyAccountScreen(
            navController = navController,
            hostController = hostController
        )
    }

    builder.composable<RoutePersonalInfo> {
        // Personal info and later steps navigate on the inner controller, so their back stack
        // stays inside the nested graph.
        personalInfoScreen(
            navController = hostController
        )
    }

    builder.composable<RouteAdditionalDetails> {
        additionalDetailsScreen(
            navController = hostController,
            navigateToNextScreen = navigateToNextScreen
        )
    }
}

@Composable
private fun verifyAccountScreen(
    navController: NavHostController,
    hostController: NavHostController
) {
    kycVerificationScreen(
        navigateBack = { navigateBack(navController) },
        hostController = hostController
    )
}

@Composable
private fun personalInfoScreen(
    navController: NavHostController
) {
    PersonalInfoScreen(
        navController = navController
    )
}

@Composable
private fun additionalDetailsScreen(
    navController: NavHostController,
    navigateToNextScreen: () -> Unit
) {
    OtherInfoScreen(
        navController = navController,
        navigateToNextScreen = {
            invokeNavigateAction(navigateToNextScreen)
        }
    )
}

private fun navigateBack(navController: NavHostController) {
    navController.navigateUp()
}

private fun invokeNavigateAction(action: () -> Unit) {
    action.invoke()
}
