/*
 * Hosts a two-step password change flow in its own navigation host. The mobile OTP screen is shown
 * first, and the value it reports on success is carried as a route argument to the new-password
 * screen. The email and mobile number come from the caller and are captured by the graph's
 * lambdas.
 */
package com.bridetix.puregold.shared.ui.screen.auth.forgotpassword

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteChangePassword
import com.bridetix.puregold.shared.ui.navigation.RouteMobileOTP
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.mobileVerificationCodeScreen

@Composable
fun ChangePasswordNav(
    onBackPressed: () -> Unit,
    navigateToLogin: () -> Unit,
    email: String? = null,
    mobileNumber: String? = null,
    otpReference: String? = null,
) {
    // Remembered so the same controller survives recomposition; it only drives this nested host,
    // so leaving the whole flow goes through the caller's callbacks.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = RouteMobileOTP,
        modifier = Modifier.fillMaxSize(),
        builder = {
            buildNavGraph(
                mobileNumber = mobileNumber,
                otpReference = otpReference,
                onBackPressed = onBackPressed,
                navController = navController,
                navigateToLogin = navigateToLogin,
                email = email,
                navGraphBuilder = this,
            )
        },
    )
}

// OTP verification first, then the new password form for the verified number.
private fun buildNavGraph(
    mobileNumber: String?,
    otpReference: String?,
    onBackPressed: () -> Unit,
    navController: NavHostController,
    navigateToLogin: () -> Unit,
    email: String?,
    navGraphBuilder: NavGraphBuilder,
) {
    navGraphBuilder.composable<RouteMobileOTP> {
        // The argument handed to onNavigateTo is forwarded as the reset token, while the mobile
        // number stays the one passed into ChangePasswordNav.
        mobileVerificationCodeScreen(
            mobileNumber = mobileNumber,
            otpReference = otpReference,
            otpStep = MobileOtpStep.ChangePassword,
            onBackPressed = { onBackPressed() },
            onNavigateTo = { navigateToChangePassword(mobileNumber, navController, it) },
        )
    }
    navGraphBuilder.composable<RouteChangePassword> {
        // The reset token comes from the route arguments, while the email is taken from the
        // enclosing function and never passes through the route.
        val password = it.toRoute<RouteChangePassword>()
        // Back on this screen calls the caller's handler instead of popping back to the OTP step.
        ForgotPasswordScreen(
            onBackPressed = { onBackPressed() },
            navigateToLogin = { navigateToLogin() },
            email = email,
            token = password.token,
        )
    }
}

private fun navigateToChangePassword(
    mobileNumber: String?,
    navController: NavHostController,
    otpReference: String?,
) {
    // Null inputs become empty strings, so a null reference, for example, yields token "" in the
    // route.
    navController.navigate(
        RouteChangePassword(
            mobileNo = mobileNumber ?: "",
            token = otpReference ?: "",
        ),
    )
}
