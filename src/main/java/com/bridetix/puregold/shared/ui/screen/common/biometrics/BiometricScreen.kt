/*
 * Offers to turn on device biometrics once an OTP has been verified. BiometricScreen reads the OTP
 * outcome and token from the current back stack entry's saved state. When the outcome is VERIFIED
 * and a token is present, the view model loads a biometric token and a flag opens the prompt
 * through BiometricAuthManager. The prompt's signed nonce and device challenge then go to
 * enableBiometrics. Tapping enable shows a confirmation dialog that generates an OTP and navigates
 * to mobile number verification. BiometricContent only lays out an image, text and two buttons
 * that forward to the callbacks, while loading and error dialogs follow the view model state.
 */
package com.bridetix.puregold.shared.ui.screen.common.biometrics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import app.lorbeto.BiometricAuthManager
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.confirmationDialog
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteMobileNoVerification
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import otp.OtpResult
import resources.Res
import resources.addSecurityTitle
import resources.buttonCancel
import resources.buttonConfirm
import resources.buttonSkip
import resources.enableDeviceBiometrics
import resources.otpBiometrics
import resources.vtrEmptyCart
import theme.AppColors

// ---------------------------------------------------------------------------
// Screen
// ---------------------------------------------------------------------------
@Composable
fun BiometricScreen(
    navController: NavHostController,
    onDismiss: () -> Unit = { },
    onRetry: () -> Unit = { },
    viewModel: BiometricViewModel = koinViewModel()
) {

    // Every state change recomposes the screen; the state supplies deviceToken, showLoading and
    // errorMessage.
    val uiState by viewModel.state.collectAsState()
    // Remembered so one manager instance survives recompositions; despite the name, it is what
    // opens the biometric prompt.
    val dialogState = remember { BiometricAuthManager() }

    // ✅ 1. Access Navigation State directly
    val currentEntry = navController.currentBackStackEntry
    // Null when the back stack has no entry, which makes result and token null and leaves the
    // effect below with nothing to do.
    val savedStateHandle = currentEntry?.savedStateHandle

    // 2. Search for the OTP result
    val result = savedStateHandle?.get<String>("verify_otp")
    // Both keys are read with get on every recomposition, so the values stay in the saved state
    // after being read.
    val token = savedStateHandle?.get<String>("otp_token")

    // Open Biometrics prompt / failed dialog flags
    var openBiometrics by remember { mutableStateOf(false) }
    // Held as a MutableState rather than delegated, so reads and writes go through value.
    var onShowFailedFailedOpenBiometricsPage = remember { mutableStateOf(false) }

    // We use LaunchedEffect to react when the OTP verification result is available
    LaunchedEffect(savedStateHandle) {
        // Keyed on savedStateHandle, so this runs on first composition and again only when the
        // handle object changes; a new result under the same handle does not relaunch it.
        if (result == OtpResult.Status.VERIFIED.value) {
            // Open the biometric prompt only when a token is present
            token?.let { currentToken ->
                viewModel.loadBiometricToken {
                    // Runs as the completion of loadBiometricToken; an empty token leaves the flag
                    // false and no prompt opens, while a null token skips the load entirely.
                    openBiometrics = currentToken.isNotEmpty()
                }
            }
        }
    }

    // Skip maps to onDismiss and back to onRetry; enable does not prompt directly but shows the
    // confirmation dialog.
    BiometricContent(
        callbacks = BiometricCallback(
            onClickSkip = { onDismiss() },
            onClickEnable = { onShowFailedFailedOpenBiometricsPage.value = true },
            onBackPressed = { onRetry() }
        ),
        uiState = uiState
    )


    if (openBiometrics) {
        // Cleared before the call so the prompt is requested once; the write triggers another
        // recomposition in which this branch is skipped.
        openBiometrics = false
        // Passes the deviceToken held in uiState at this composition; on success, enableBiometrics
        // receives the signed nonce and device challenge and calls onRetry when done, while the
        // other two callbacks do nothing.
        dialogState.openBiometrics(
            uiState.deviceToken,
            { signedNonce, deviceChallenge ->
                viewModel.enableBiometrics(signedNonce, deviceChallenge) { onRetry() }
            },
            { },
            { }
        )
    }

    // Stays on screen while the flag is true, and both buttons clear it.
    if(onShowFailedFailedOpenBiometricsPage.value){
        // The negative slot holds the cancel text and the positive slot holds the confirm text.
        // onConfirm closes the dialog and then asks for an OTP, moving to mobile number
        // verification with the returned reference code and number.
        confirmationDialog(
            title = stringResource(Res.string.otpBiometrics),
            negativeButtonText = stringResource(Res.string.buttonCancel),
            positiveButtonText = stringResource(Res.string.buttonConfirm),
            onConfirm = {
                onShowFailedFailedOpenBiometricsPage.value = false
                viewModel.generateOtp { refCode, mobileNo ->
                    navController.navigate(RouteMobileNoVerification(refCode, mobileNo))
                }
            },
            onCancel = {  onShowFailedFailedOpenBiometricsPage.value = false }
        )
    }


    // --- Shared Dialog Components ---
    if (uiState.showLoading) {
        // Shown whenever showLoading is set, on top of the content and any other dialog.
        loadingDialog()
    }

    // Error Dialog
    uiState.errorMessage?.let { message ->
        showDialogMessage(
            type = DialogType.ErrorState,
            message = message,
            onPositiveClick = { viewModel.clearSession() }
        )
    }

}

// ---------------------------------------------------------------------------
// Main Content
// ---------------------------------------------------------------------------
@Composable
private fun BiometricContent(
    callbacks: BiometricCallback,
    uiState: BiometricUIState
) {
    // The Scaffold's top and bottom insets are applied, plus the side padding from
    // AppColors.screenPadding.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
                .padding(horizontal = AppColors.screenPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // --- Top Section (Content) ---
            Spacer(modifier = Modifier.weight(1f))
            // Two spacers of weight 1f split the leftover height evenly, one above this image and
            // one above the buttons, which pushes the buttons to the bottom. The image takes half
            // the width and a quarter of the height, and Fit keeps its aspect ratio.
            Image(
                painter = painterResource(Res.drawable.vtrEmptyCart),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight(0.25f),
                contentScale = ContentScale.Fit
            )
            // Centred, while the body text below is start-aligned.
            TextTitleLarge(
                modifier = Modifier.padding(top = AppColors.verticalGap()),
                text = stringResource(Res.string.addSecurityTitle),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Small gap between title and description
            Spacer(modifier = Modifier.padding(vertical = AppColors.verticalGap()))

            TextBodyLarge(
                modifier = Modifier.padding(horizontal = AppColors.horizontalGap()),
                text = stringResource(Res.string.buttonSkip),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )



            // --- Middle Filler ---
            Spacer(modifier = Modifier.weight(1f))

            // --- Bottom Section (Buttons) ---
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.enableDeviceBiometrics),
                onClick = {callbacks.onClickEnable()}
            )


            // Sits directly under the filled button with no spacer between them and calls
            // onDismiss through onClickSkip.
            OutlineButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.buttonSkip),
                onClick = {callbacks.onClickSkip()}
            )
        }
    }
}
