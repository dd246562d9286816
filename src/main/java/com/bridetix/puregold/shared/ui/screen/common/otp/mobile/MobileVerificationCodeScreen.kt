/*
 * Connects OtpMobileViewModel to a stateless OTP entry layout. On first composition it seeds the
 * view model with the step, reference code and mobile number, then keeps collecting view model
 * events and forwards a verified result to onVerified. The layout gets only a callback bundle and
 * the UI state. Typed digits go to onOtpChanged, and once the state reports a six-digit code,
 * submitOtp runs. Loading and error dialogs are drawn over the layout, and dismissing the error
 * dialog calls resetState.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.components.OtpTextField
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.Toolbar
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.img_otp_verification
import resources.resend_code
import resources.verification_code_message
import resources.verification_code_title
import theme.AppColors
import util.isNullOrZero
import app.util.maskAllButLast

/**
 * Null mobileNo or refCode are passed to the view model as empty strings. The viewModel parameter
 * defaults to an instance resolved through Koin.
 */
@Composable
fun MobileVerificationCodeScreen(
    mobileNo: String? = null,
    refCode: String? = null,
    state: MobileOtpStep,
    onBackPressed: () -> Unit,
    onVerified: (String) -> Unit,
    viewModel: OtpMobileViewModel = koinViewModel()
) {
    // Reading through the delegate makes this composable recompose each time the view model's
    // state flow emits.
    val uiState by viewModel.state.collectAsState()
    val events = viewModel.events

    // Keyed on Unit, so it runs once while the screen stays in composition. Setup must come before
    // collect, because collect suspends for as long as the effect lives.
    LaunchedEffect(Unit) {
        viewModel.setVerificationState(
            state = state,
            refCode = refCode ?: "",
            mobileNo = mobileNo ?: ""
        )
        // Nothing placed after this call would run while the flow stays active, so it must be the
        // last step in the block.
        events.collect(VerificationEventCollector(onVerified))
    }

    // The lambdas capture viewModel here, so the layout below never refers to the view model
    // directly.
    MobileVerificationCodeContent(
        callback = MobileVerificationCodeCallback(
            onClickResend = { viewModel.sendOtp() },
            onBackPressed = { onBackPressed() },
            onEnterOTP = { viewModel.onOtpChanged(it) })
        ,
        state = uiState
    )

    // Runs once each time a complete code is entered, so submitOtp is called once for one code.
    LaunchedEffect(uiState.has6DigitCode, uiState.otpCode) {
        // The effect also re-runs when a digit is deleted, so this check keeps submitOtp from
        // firing on a partial code.
        if (uiState.has6DigitCode) {
            viewModel.submitOtp()
        }
    }

    if (uiState.showLoading) {
        LoadingDialog()
    }

    // When errorMessage is null, no dialog is drawn. The dialog closes only once resetState
    // changes the state it reads.
    uiState.errorMessage?.let { message ->
        ResultDialog(
            state = ResultState.Failed,
            message = message,
            onDismiss = {
                viewModel.resetState()
            })
    }
}

@Composable
private fun MobileVerificationCodeContent(
    callback: MobileVerificationCodeCallback,
    state: MobileVerificationCodeUIState
) {
    // Only the bottom inset from the Scaffold padding is applied to the column.
    Scaffold(
        topBar = {
            Toolbar(onBackClick = { callback.onBackPressed() })
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = AppColors.screenPadding)
                .padding(bottom = paddingValues.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
        )  {
            // The weights 0.7, 0.1 and 1 share the free height. With a total of 1.8, about 39%
            // sits above the image and about 56% below the button, so the content sits above
            // centre.
            Spacer(modifier = Modifier.weight(0.7f))
            Image(
                painter = painterResource(Res.drawable.img_otp_verification),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(AppColors.otpImageSize).padding(bottom = AppColors.spacingMedium)
            )
            Spacer(modifier = Modifier.weight(0.1f))
            TitleText(
                modifier = Modifier
                    .padding(bottom = AppColors.spacingSmall),
                text = stringResource(Res.string.verification_code_title),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            BodyText(
                modifier = Modifier,
                text = stringResource(Res.string.verification_code_message) + "\n+63${(state.mobileNo ?: "").maskAllButLast(4)}",
                maxLines = 3,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(vertical = AppColors.spacingMedium))
            // otpCount 6 matches the six-digit check that triggers submitOtp. isError is fixed at
            // false, so failures appear only through the result dialog.
            OtpTextField(
                value = state.otpCode ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                boxSize = 48.dp,
                otpCount = 6,
                maxLines = 1,
                isError = false,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                onValueChange = callback.onEnterOTP,
            )

            Spacer(modifier = Modifier.padding(vertical = AppColors.spacingMedium))
            // Whether the button is enabled comes from the view model. The label shows the
            // countdown while isNullOrZero is false for resendTimer, for example 30 gives "Resend
            // in 30s"; otherwise it shows the resend_code string.
            TextButton(
                onClick = callback.onClickResend,
                enabled = state.enableResend,
                content = {
                    BodyText(
                        text = if (!state.resendTimer.isNullOrZero()) "Resend in ${state.resendTimer}s" else stringResource(Res.string.resend_code),
                    )
                }
            )

            // This bottom spacer takes the largest share of the leftover height.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
