/*
 * Renders the password-setup flow as a Compose screen driven by a view model's UI state. User
 * input goes through a SetupPasswordCallback bundle into view model methods. The resulting state
 * comes back through collectAsState and triggers recomposition. The body switches on the current
 * step between an OTP entry view and a password form. Loading, error and success dialogs are drawn
 * on top based on state flags. Confirming any dialog calls resetTransientState, and confirming
 * success also navigates to the dashboard.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password.setup

import util.isNullOrZero
import app.util.maskAllButLast
import dimens.screenPaddingHorizontal
import dimens.spacingDefault
import dimens.spacingField
import dimens.spacingTitle
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.OtpTextField
import com.bridetix.puregold.shared.ui.components.RequirementIndicator
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.TopBar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteSetupPassword
import resources.Res
import resources.buttonContinue
import resources.enterMobileNumber
import resources.icPasswordHidden
import resources.icPasswordVisible
import resources.imgMobileVerification
import resources.labelPassword
import resources.labelRetypePassword
import resources.resendCode
import resources.sentenceContainsALowercaseLetter
import resources.sentenceContainsANumber
import resources.sentenceContainsASpecialCharacter
import resources.sentenceContainsAnUppercaseLetter
import resources.sentenceMinimumLength
import resources.sentenceMobileNoVerificationSent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model defaults to one supplied by Koin, so callers normally pass only the
 * NavController.
 */
@Composable
fun SetupPasswordScreen(
    navController: NavController,
    viewModel: PasswordSetupViewModel = koinViewModel()
) {
    // Every new state emission recomposes this function and everything below it, so all UI here is
    // a pure function of uiState plus a few local visibility toggles.
    val uiState by viewModel.uiState.collectAsState()


    // The bundle is rebuilt on each recomposition. Its input handlers are method references on the
    // view model, so typed text never lives in local state. Back simply pops this destination off
    // the navigation stack.
    val callbacks = SetupPasswordCallback(
        onBackPressed = { navController.popBackStack() },
        onEnterOtp = viewModel::onOtpChanged,
        onResendOtp = {},
        onEnterPassword = viewModel::onPasswordChanged,
        onRetypePassword = viewModel::onConfirmPasswordChanged,
        onSavePassword = viewModel::submitPasswordSetup
    )

    // The content is emitted before the dialogs, so in composition order the dialogs come after
    // the screen they cover.
    SetupPasswordContent(callbacks, uiState)

    // The loading dialog is composed only while showLoading is true and disappears on the first
    // state without it.
    if (uiState.showLoading) {
        loadingDialog()
    }

    // The error dialog is re-composed on every pass while errorMessage is non-null. Confirming
    // calls resetTransientState so the view model can clear the message.
    uiState.errorMessage?.let {
        showDialogMessage(
            status = ResultState.FailedState,
            message = it,
            onYes = { viewModel.resetTransientState() }
        )
    }

    // On confirm, transient state is reset before navigating, so the success message is cleared as
    // the screen leaves.
    uiState.successMessage?.let {
        showDialogMessage(
            status = ResultState.SuccessState,
            title = "Success!",
            message = it,
            yesTitle = stringResource(Res.string.buttonContinue),
            onYes = {
                viewModel.resetTransientState()
                // Navigate to Dashboard after success
                navController.navigate(RouteDashboard) {
                    // Because inclusive is true, the setup-password entry itself is removed along
                    // with everything above it. Pressing back from the dashboard therefore cannot
                    // return to this form.
                    popUpTo(RouteSetupPassword) { inclusive = true }
                }
            }
        )
    }

}

/**
 * Shows a fixed title, and the back arrow goes through the same onBackPressed handler as the rest
 * of the screen.
 */
@Composable
private fun renderSetupPasswordTopBar(
    callbacks: SetupPasswordCallback
) {
    TopBar(title = "Setup Password", onBack = callbacks.onBackPressed)
}

/**
 * Chooses the body for the current setup step. The Scaffold's insets are applied as top and bottom
 * padding so content clears the top bar.
 */
@Composable
private fun renderSetupPasswordBody(
    uiState: SetupPasswordUiState,
    callbacks: SetupPasswordCallback,
    paddingValues: PaddingValues
) {
    // Only MobileVerification gets the OTP view; every other step value falls through to the
    // password form.
    when (uiState.state) {
        PasswordSetupStep.MobileVerification -> {
            // The countdown label is used whenever isNullOrZero rejects the timer value. For
            // example, resendTimer = 30 yields "Resend in 30s"; otherwise the resource string is
            // shown.
            val resendText = if (!uiState.resendTimer.isNullOrZero()) {
                "Resend in ${uiState.resendTimer}s"
            } else {
                stringResource(Res.string.resendCode)
            }
            MobileVerification(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                mobileNo = (uiState.mobileNo ?: "").maskAllButLast(4),
                otp = uiState.otp ?: "",
                // Resending is only possible once the countdown has been cleared
                resendEnabled = uiState.resendTimer == null,
                resendText = resendText,
                onOtpChanged = callbacks.onEnterOtp,
                onResend = callbacks.onResendOtp
            )
        }


        else -> {
            // The password form fills the screen so the weighted spacer below can push the save
            // button to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = screenPaddingHorizontal)
            ) {
                TextTitleMedium(text = "Create Password")
                TextBodyMedium(
                    modifier = Modifier.padding(top = spacingDefault),
                    text = "For future logins, use your mobile number and this password."
                )
                // Visibility is kept in remember rather than in the view model. It survives
                // recomposition but resets whenever this branch leaves composition, for example
                // when the step changes.
                var passwordVisible by remember { mutableStateOf(false) }
                val password = uiState.password ?: ""
                // The field shows the view model's value, not a local copy. Each keystroke must
                // round-trip through onEnterPassword before it appears. Tapping the trailing icon
                // flips both the icon and the masking together.
                TextFieldOutlined(
                    modifier = Modifier.padding(top = spacingDefault),
                    label = stringResource(Res.string.labelPassword),
                    value = password,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Password,
                    trailingIcon = if (passwordVisible) {
                        painterResource(Res.drawable.icPasswordVisible)
                    } else {
                        painterResource(Res.drawable.icPasswordHidden)
                    },
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    onValueChange = { callbacks.onEnterPassword(it) },
                    onTrailingIconClick = { passwordVisible = !passwordVisible }
                )
                // This toggle is separate from passwordVisible, so revealing one field leaves the
                // other masked.
                var confirmVisible by remember { mutableStateOf(false) }
                val confirmPassword = uiState.retypePassword ?: ""
                // ImeAction.Done marks this as the last field, while the first field uses Next.
                TextFieldOutlined(
                    modifier = Modifier.padding(vertical = spacingField),
                    label = stringResource(Res.string.labelRetypePassword),
                    value = confirmPassword,
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Password,
                    trailingIcon = if (confirmVisible) {
                        painterResource(Res.drawable.icPasswordVisible)
                    } else {
                        painterResource(Res.drawable.icPasswordHidden)
                    },
                    visualTransformation = if (confirmVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    onValueChange = { callbacks.onRetypePassword(it) },
                    onTrailingIconClick = { confirmVisible = !confirmVisible }
                )
                // Password strength guidelines
                Column {
                    // Each indicator only displays a flag already computed in uiState; no
                    // validation happens in this composable. The match line uses a literal string
                    // instead of a resource.
                    RequirementIndicator(stringResource(Res.string.sentenceContainsALowercaseLetter), uiState.hasLowerCaseLetter)
                    RequirementIndicator(stringResource(Res.string.sentenceContainsAnUppercaseLetter), uiState.hasCapitalLetter)
                    RequirementIndicator(stringResource(Res.string.sentenceContainsANumber), uiState.hasNumber)
                    RequirementIndicator(stringResource(Res.string.sentenceContainsASpecialCharacter), uiState.hasSpecialCharacter)
                    RequirementIndicator(stringResource(Res.string.sentenceMinimumLength), uiState.hasEnoughCharacters)
                    RequirementIndicator("Passwords match.", uiState.passwordMatch)
                }
                // Inside a fillMaxSize column, weight(1f) takes all leftover height, which keeps
                // the button anchored at the bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping calls onSavePassword, which is wired to submitPasswordSetup. Its outcome
                // reaches the user through the loading, error and success dialogs in
                // SetupPasswordScreen.
                FilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Save Password",
                    onClick = callbacks.onSavePassword
                )
            }
        }
    }
}

/**
 * Stateless OTP step: it receives the masked number, current OTP, resend state and handlers from
 * its caller and holds no state of its own.
 */
@Composable
private fun MobileVerification(
    modifier: Modifier,
    mobileNo: String,
    otp: String,
    resendEnabled: Boolean,
    resendText: String,
    onOtpChanged: (String) -> Unit,
    onResend: () -> Unit
) {

    // Modifier.then(modifier) applies the caller's fill and inset padding first, then the
    // horizontal screen padding inside it.
    Column(
        modifier = Modifier.then(modifier).padding(horizontal = screenPaddingHorizontal),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.imgMobileVerification),
            contentDescription = null,
            modifier = Modifier.padding(bottom = spacingDefault),
            contentScale = ContentScale.Crop
        )
        TextTitleMedium(
            modifier = Modifier.padding(bottom = spacingTitle),
            text = stringResource(Res.string.enterMobileNumber),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // The line-break and "+63" prefix are inserted before the already-masked number. maxLines
        // = 3 leaves room for a wrapped sentence plus the number line.
        TextBodyLarge(
            modifier = Modifier,
            text = stringResource(Res.string.sentenceMobileNoVerificationSent) + "\n+63" + mobileNo,
            maxLines = 3,
            textAlign = TextAlign.Center
        )
        // Padding on an empty Spacer adds spacingDefault above and below, so the gap is twice
        // spacingDefault tall.
        Spacer(modifier = Modifier.padding(vertical = spacingDefault))
        // Six 48.dp boxes take a numeric keypad. The value is the view model's OTP, so edits show
        // only after onOtpChanged updates state. The error state is fixed at false here.
        OtpTextField(
            value = otp,
            color = MaterialTheme.colorScheme.primary,
            boxSize = 48.dp,
            otpCount = 6,
            maxLines = 1,
            isError = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            onValueChange = onOtpChanged
        )
        // The button ignores taps while resendEnabled is false but still shows the label passed
        // in.
        TextButton(
            onClick = onResend,
            modifier = Modifier.padding(top = spacingDefault),
            enabled = resendEnabled
        ) {
            renderResendButtonText(resendText)
        }
    }
}

/**
 * Wraps the resend label in the small label text style.
 */
@Composable
private fun renderResendButtonText(text: String) {
    TextLabelSmall(text = text)
}


/**
 * The Scaffold computes the top bar's insets and hands them to the body as paddingValues, which
 * the body applies so its content starts below the bar.
 */
@Composable
private fun SetupPasswordContent(
    callbacks: SetupPasswordCallback,
    uiState: SetupPasswordUiState
) {
    Scaffold(
        topBar = { renderSetupPasswordTopBar(callbacks) }
    ) { paddingValues ->
        renderSetupPasswordBody(
            uiState = uiState,
            callbacks = callbacks,
            paddingValues = paddingValues
        )
    }
}
