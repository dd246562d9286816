/*
 * Confirms an account deactivation by OTP. DeactivateOTPScreen reads state from
 * DeactivateOtpViewModel, wires its methods into a DeactivateOTPCallback, and hands both to the
 * stateless DeactivateOtpContent, which draws the form. User actions flow back through the
 * callback into the view model, and the updated state flows back down through collectAsState.
 * Navigation away from the screen happens only when the view model emits a Navigate event, which
 * the effect in DeactivateOTPScreen collects.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

@Composable
fun DeactivateOTPScreen(
    navController: NavController,
    navigateToAuthentication: () -> Unit,
    refCode: String,
    viewModel: DeactivateOtpViewModel = koinViewModel()
) {    val state by viewModel.state.collectAsState()
    val uiEvent = viewModel.navigationFlow

    // Keyed on refCode, so the effect is cancelled and restarted, and updateMobileNumber runs
    // again, only when refCode changes, not on every recomposition.
    LaunchedEffect(refCode) {
        // Must run before collect: collect suspends for as long as the effect lives and never
        // returns, so any call placed after it would never run.
        viewModel.updateMobileNumber(refCode)
        uiEvent.collect { event ->
            when (event) {
                is DeactivateOtpNavigation.Navigate -> navigateToAuthentication()
            }
        }
    }

    // A new callback object is built on each recomposition, but it only holds method references,
    // so DeactivateOtpContent never touches the view model directly.
    val callback = DeactivateOTPCallback(
        onBackPressed = navController::popBackStack,
        onClickResendOTP = viewModel::requestOtp,
        onEnterMobileOtp = viewModel::updateOtpCode,
        onClickConfirm = viewModel::submitOtp
    )
    // The dialogs composed below are separate from this content and only appear when their state
    // flags are set.
    DeactivateOtpContent(
        callback,
        state
    )
    // Shown for as long as showLoading stays true; the view model decides when it turns off.
    if (state.showLoading) {
        loadingDialog()
    }

    // A non-null errorMessage shows a failure dialog whose action calls clearError. This check is
    // independent of showAccountDeactivated, so both dialogs can be composed at once.
    state.errorMessage?.let { message ->
        showDialogMessage(
            type = ResultState.FailedState,
            message = message,
            action = viewModel::clearError
        )
    }

    // On success, the dialog's action calls logoutAndNavigate. The screen then leaves only when
    // the view model emits the Navigate event collected in the effect above.
    if (state.showAccountDeactivated) {
        showDialogMessage(
            type = ResultState.SuccessState,
            message = "Account deactivated. You'll now be redirected to the login screen. For inquiries, reach out to mobileapp@shop.example.",
            action = viewModel::logoutAndNavigate
        )
    }
}
/**
 * Stateless layout: it reads only state and callback, so it can be rendered with any
 * DeactivateOTPUIState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DeactivateOtpContent(
    callback: DeactivateOTPCallback,
    state: DeactivateOTPUIState
) {
    // The top bar's title and back icon come from shared lambdas in DeactivateOtpComposables; the
    // back button calls onBackPressed, which pops the nav back stack.
    Scaffold(
        topBar = {
            TopAppBar(
                title = DeactivateOtpComposables.confirmationLambda,
                navigationIcon = {
                    IconButton(
                        onClick = { callback.onBackPressed() },
                        content = DeactivateOtpComposables.backIconLambda
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .consumeWindowInsets(paddingValues)
                    .imePadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the vertical Scaffold padding is applied to the column, so every child sets
                // its own horizontal padding from AppColors.
                TextLabelLarge(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppColors.spacingMedium)
                        .padding(horizontal = AppColors.horizontalPadding),
                    text = "Upon requesting account deletion, you will be automatically logged out of Sample Grocer App. Account reactivation will require contacting our customer service email."
                )

                TextLabelMedium(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppColors.spacingMedium)
                        .padding(horizontal = AppColors.horizontalPadding),
                    text = "Please note these important considerations before proceeding:"
                )

                TextLabelMedium(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppColors.spacingMedium)
                        .padding(horizontal = AppColors.horizontalPadding),
                    text = "Ensure your P-Wallet balance is zero."
                )

                TextLabelMedium(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppColors.spacingMedium)
                        .padding(horizontal = AppColors.horizontalPadding),
                    text = "Resolve or cancel any ongoing orders to prevent issues."
                )

                TextLabelLarge(
                    modifier = Modifier
                        .padding(top = AppColors.spacingLarge)
                        .padding(horizontal = AppColors.horizontalPadding),
                    text = "A One-Time Password (OTP) has been sent to verify your request to delete your profile."
                )

                // The field shows state.mobileOtp and sends each edit to onEnterMobileOtp, so
                // typed text appears only after the view model updates its state. maxLength 6 is
                // passed to TextFieldOutlined.
                TextFieldOutlined(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppColors.horizontalPadding)
                        .padding(vertical = AppColors.spacingMedium),
                    label = "Enter OTP",
                    maxLength = 6,
                    value = state.mobileOtp,
                    onTextChanged = callback.onEnterMobileOtp
                )

                // Resend calls the view model's requestOtp and does not clear the entered code
                // itself.
                TextButton(
                    onClick = callback.onClickResendOTP,
                    content = DeactivateOtpComposables.resendButtonLambda
                )
                // Pushes the confirm button to the bottom of the column
                Spacer(modifier = Modifier.weight(1f))

                // Calls submitOtp with no arguments, so the view model must use the OTP it already
                // stored through updateOtpCode.
                FilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppColors.horizontalPadding)
                        .padding(vertical = AppColors.spacingMedium),
                    title = "Request Delete Account",
                    action = callback.onClickConfirm
                )
            }
        }
    )
}
