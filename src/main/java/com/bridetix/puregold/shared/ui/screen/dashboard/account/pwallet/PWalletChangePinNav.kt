/*
 * Runs the PIN change as a nested two-step flow: first a mobile OTP verification screen, then a
 * screen for creating a new PIN. ChangePinScreen hosts its own NavHost with a separate controller.
 * Moving between the two steps goes through otpNavController, while backing out or finishing acts
 * on the outer navController. The OTP code from the first step reaches the PIN step as a typed
 * route argument. That argument is decoded back out of the back stack entry.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.serialization.decodeArguments
import com.bridetix.puregold.shared.ui.navigation.RouteChangePINOTP
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletChangePIN
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.mobileVerificationCodeScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PINScreen
import com.bridetix.puregold.shared.ui.screen.common.pin.PinState

@Composable
fun ChangePinScreen(
    navController: NavController,
    mobileNo: String,
    refCode: String
) {
    // A separate remembered controller keeps the OTP and PIN steps on their own back stack and
    // keeps it across recompositions.
    val otpNavController = rememberNavController()

    NavHost(
        navController = otpNavController,
        startDestination = RouteChangePINOTP,
        builder = {
            buildNavGraph(
                mobileNo = mobileNo,
                refCode = refCode,
                navController = navController,
                otpNavController = otpNavController
            )
        }
    )
}

private fun NavGraphBuilder.buildNavGraph(
    mobileNo: String,
    refCode: String,
    navController: NavController,
    otpNavController: NavHostController
) {
    // Start step: backing out of the OTP screen pops the outer controller, not the inner one, so
    // the whole flow is left at once.
    composable<RouteChangePINOTP> {
        buildChangePinOtpDestination(
            mobileNo = mobileNo,
            refCode = refCode,
            navController = navController,
            otpNavController = otpNavController
        )
    }

    composable<RoutePWalletChangePIN> { navBackStackEntry ->
        buildChangePinDestination(
            navController = navController,
            navBackStackEntry = navBackStackEntry
        )
    }
}

@Composable
private fun buildChangePinOtpDestination(
    mobileNo: String,
    refCode: String,
    navController: NavController,
    otpNavController: NavHostController
) {
    // A null OTP code is still forwarded to the PIN step, as an empty string.
    mobileVerificationCodeScreen(
        mobileNumber = mobileNo,
        otpReference = refCode,
        otpStep = MobileOtpStep.Verification,
        onBackPressed = { navController.popBackStack() },
        onNavigateTo = { otpCode ->
            otpNavController.navigate(RoutePWalletChangePIN(otpCode ?: ""))
        },
    )
}

@Composable
private fun buildChangePinDestination(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {
    // An entry with no arguments falls back to an empty Bundle, so the decode call below always
    // gets a non-null Bundle.
    val args = navBackStackEntry.arguments ?: Bundle()

    // Decode the route from the entry's arguments and their navigation types
    val map = navBackStackEntry.destination.arguments.mapValues { (_, argument) -> argument.type }

    // Pairs each declared argument name with its NavType, which decodeArguments needs to read the
    // route fields back from the Bundle.
    val route = RoutePWalletChangePIN.serializer().decodeArguments(args, map)
    val otpCode = route.otpRefCode

    // Finishing the PIN pops the outer controller, closing the screen that hosts this nested flow
    // rather than returning to the OTP step.
    PINScreen(
        navController = navController,
        onFinishedPIN = { navController.popBackStack() },
        state = PinState.CreateNewPin,
        extra = otpCode
    )
}
