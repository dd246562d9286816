/*
 * Renders the registration step where the user enters two one-time codes, one for the mobile
 * number and one for the email, and hands every user action to a RegistrationOtpViewModel.
 * AccountOtpScreen collects the view model's state flow and wraps each action in an
 * AccountOtpCallback whose lambdas call small private forwarding functions. It passes that state
 * and callback down through a Scaffold to the body composables. Edits flow up from the text fields
 * through the callback into the view model, and the fields show whatever values come back in
 * state. Continue asks the view model to register and navigates from the lambda it hands over,
 * while loading and error dialogs are overlaid from the same state.
 */
package com.bridetix.puregold.shared.ui.screen.registration.otp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextHeadlineLarge
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteVerification
import dimens.buttonCornerRadius
import dimens.headerImageSize
import dimens.progressIndicatorSize
import dimens.progressIndicatorStrokeWidth
import dimens.screenPaddingHorizontal
import dimens.spacingExtraSmall
import dimens.spacingMedium
import dimens.spacingSmall
import dimens.textFieldCornerRadius
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue
import resources.dialog_confirm
import resources.ic_check
import resources.otp_header_image
import app.util.isPositiveInteger
import app.util.maskAllButLast
import app.util.maskEmail

/**
 * Forwards a mobile code edit unchanged; the six-character check has already run in
 * onOtpFieldChanged before the callback reaches here.
 */
private fun onMobileOtpChanged(
    viewModel: RegistrationOtpViewModel,
    otp: String
){
    viewModel.onMobileOtpChanged(otp)
}

/**
 * Navigation is passed to register as its lambda rather than called afterwards, so the screen
 * moves on only if and when register invokes that lambda.
 */
private fun confirmAndNavigate(
    viewModel: RegistrationOtpViewModel,
    navController: NavHostController
){
    viewModel.register{
        navigateToVerification(navController)
    }
}

/**
 * Pushes RouteVerification on top of the back stack without popping this screen, so going back
 * from there returns here.
 */
private fun navigateToVerification(navController: NavHostController) {
    navController.navigate(RouteVerification)
}

/**
 * Dismissing the error dialog calls clearState; the dialog keeps showing for as long as the
 * collected state has a non-null errorMessage.
 */
private fun onDismissError(
    viewModel: RegistrationOtpViewModel,
){
    viewModel.clearState()
}

private fun onNavigateUp(
    navController: NavHostController
){
    // popBackStack returns to the previous destination; when there is none it returns false, and
    // that result is ignored here.
    navController.popBackStack()
}

private fun onResendEmailOtp(
    viewModel: RegistrationOtpViewModel,
){
    // The email field's spinner and countdown come from loadingEmailOtp and emailOtpTimer in
    // state, not from this call's result.
    viewModel.requestEmailVerification()
}

private fun onResendMobileOtp(
    viewModel: RegistrationOtpViewModel,
){
    // Wired to the mobile "Resend Code" button.
    viewModel.requestMobileVerification()
}

private fun onEmailOtpChanged(
    viewModel: RegistrationOtpViewModel,
    otp: String
){
    // Receives email field edits, which reach it through onPhoneOtpChanged and the onEnterEmailOtp
    // callback.
    viewModel.onEmailOtpChanged(otp)
}

@Composable
private fun AccountOtpScreenContent(
    callback: AccountOtpCallback,
    uiState: AccountOtpUiState
){
    // The same callback object is shared by the toolbar and the body, so every action ends in the
    // lambdas built in AccountOtpScreen.
    Scaffold(
        topBar = {
            TopBar(
                callback = callback
            )
        },
        content = { padding ->

            Body(
                uiState = uiState,
                padding = padding,
                callback = callback
            )
        }
            )

}

@Composable
private fun TopBar(
    callback: AccountOtpCallback
){
    // The toolbar's navigation action is the only place this screen triggers onBackPressed.
    Toolbar(

        navigationAction = {
            invokeTopBarBack(
                callback = callback,
            )
        }

    )
}

private fun invokeTopBarBack(
    callback: AccountOtpCallback,
){
    callback.onBackPressed()
}

@Composable
private fun Body(
    uiState: AccountOtpUiState,
    callback: AccountOtpCallback,
    padding: PaddingValues
) {
    // imePadding sits before verticalScroll, so the scrollable area shrinks above the keyboard and
    // the lower field and Continue button can be scrolled into view; only the scaffold's bottom
    // inset is applied.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = screenPaddingHorizontal)
            .padding(bottom = padding.calculateBottomPadding())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.otp_header_image),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = spacingMedium)
                .size(headerImageSize)
        )
        TextHeadlineLarge(
            modifier = Modifier.padding(bottom = spacingMedium),
            text = "Verify Access",
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        TextBodyLarge(
            text = "For your security, we've sent an OTP" +
                    " to your email and mobile number to confirm your account access.",
            modifier = Modifier.padding(bottom = spacingMedium),
            textAlign = TextAlign.Start
        )
        // The +63 prefix is literal text; the stored number, or an empty string when it is null,
        // goes through maskAllButLast with 4 before being appended. The field below shows
        // mobileNoOtp from state, is disabled once mobileNoVerified is true, and sends edits
        // through onOtpFieldChanged.
        TextLabelLarge(
            modifier = Modifier.fillMaxWidth(),
            text = "OTP Sent to +63${uiState.mobileNo.orEmpty().maskAllButLast(4)}"
        )

        //OTP Mobile
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = uiState.mobileNoOtp.orEmpty(),
            onValueChange = {
               onOtpFieldChanged(
                   callback,
                   it
               )
            },
            enabled = !uiState.mobileNoVerified,
            label = {
                Text("Mobile OTP")
            },
            shape = RoundedCornerShape(textFieldCornerRadius),
            maxLines = 1,
            trailingIcon = {
                MobileOtpActionSection(uiState, callback)
            },
            supportingText = {
                ContinuePhoneOtpErrorText(uiState)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )

        // The email, or an empty string when it is null, is passed through maskEmail before
        // display. The field below locks once emailVerified is true, and its edits go through
        // onPhoneOtpChanged, which forwards them to onEnterEmailOtp.
        TextLabelLarge(
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth(),
            text = "OTP Sent to ${maskEmail(uiState.email.orEmpty())}"
        )

        //Email OTP
        OutlinedTextField(
            modifier = Modifier
                .padding(top = spacingSmall)
                .fillMaxWidth(),
            value = uiState.emailOtp.orEmpty(),
            onValueChange = {
                onPhoneOtpChanged(
                    callback,
                    it
                )
            },
            enabled = !uiState.emailVerified,
            label = {
                Text("Email OTP")
            },
            maxLines = 1,
            trailingIcon = {
                EmailOtpActionSection(uiState, callback)
            },
            supportingText = {
                EmailOtpErrorText(uiState)
            },
            shape = RoundedCornerShape(textFieldCornerRadius),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )

        // Continue is enabled purely from enableContinue in state; the screen does not check the
        // codes' length or the verified flags itself before calling onContinue.
        FilledButton(
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth(),
            label = stringResource(Res.string.button_continue),
            onClick = {
                invokeSendAction(
                    callback = callback,
                )
            },
            enabled = uiState.enableContinue,
        )
    }

}

// OTP input is limited to 6 characters
private fun onOtpFieldChanged(
    callback: AccountOtpCallback,
    it: String
){
    // A longer value is dropped entirely, not cut to six characters. Because the field's value
    // comes back from state, the field keeps its previous text: pasting 1234567 into an empty
    // field leaves it empty, while typing a sixth digit after 12345 passes.
    if (it.length <= 6)
        callback.onEnterMobileNoOtp(it)
}

@Composable
private fun EmailOtpActionSection(
    uiState: AccountOtpUiState,
    callback: AccountOtpCallback
) {
    // The three branches are checked in order. With the email neither verified nor loading, the
    // resend button shows. Whenever loadingEmailOtp is true the spinner shows, even if
    // emailVerified is also true. Only verified and not loading reaches the Verified label with
    // its check icon.
    if (!uiState.emailVerified && !uiState.loadingEmailOtp)
        TextButton(
            modifier = Modifier.padding(horizontal = spacingSmall),
            onClick = {
                invokeResendAction(
                    callback = callback,
                )
            },
            enabled = uiState.emailResendEnable,
            shape = RoundedCornerShape(buttonCornerRadius)
        ) {
            ResendCodeButtonContent(uiState)
        }
    else if (uiState.loadingEmailOtp) {
        CircularProgressIndicator(
            modifier = Modifier.size(progressIndicatorSize),
            strokeWidth = progressIndicatorStrokeWidth
        )
    }
    else
        Row(
            modifier = Modifier
                .padding(horizontal = spacingExtraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextLabelLarge(
                text = "Verified",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
            Icon(
                painter = painterResource(Res.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(start = spacingSmall),
                tint = MaterialTheme.colorScheme.primary
            )
        }
}

private fun invokeSendAction(
    callback: AccountOtpCallback,
){
    callback.onContinue()
}

@Composable
private fun ResendCodeButtonContent(uiState : AccountOtpUiState){
   // The timer is turned into a string and tested with isPositiveInteger. When it passes, the
   // value is shown after Resend Code with no trailing s, while PhoneResendCodeButton appends one;
   // otherwise the plain label shows.
   TextLabelLarge(
       text = if (uiState.emailOtpTimer.toString().isPositiveInteger())
           "Resend Code in ${uiState.emailOtpTimer}"
       else
           "Resend Code",
       fontWeight = FontWeight.Bold
    )
}

@Composable
private fun ContinuePhoneOtpErrorText(uiState: AccountOtpUiState){
    // Nothing is emitted when mobileNoOtpError is null, so the supporting-text slot stays empty.
    uiState.mobileNoOtpError?.also {
        TextBodyMedium(
            modifier = Modifier.fillMaxWidth(),
            text = it,
            color = MaterialTheme.colorScheme.error
        )
    }
}

@Composable
private fun EmailOtpErrorText(uiState: AccountOtpUiState){
    // Works the same way as the mobile error text but reads emailOtpError.
    uiState.emailOtpError?.also {
        TextBodyMedium(
            modifier = Modifier.fillMaxWidth(),
            text = it,
            color = MaterialTheme.colorScheme.error
        )
    }
}

// OTP input is limited to 6 characters
private fun onPhoneOtpChanged(
    callback: AccountOtpCallback,
    it: String
){
    // Applies the same rule as onOtpFieldChanged. A value of seven or more characters is ignored
    // and the email field keeps its old text, while shorter values go to onEnterEmailOtp.
    if (it.length <= 6)
        callback.onEnterEmailOtp(it)
}

@Composable
private fun MobileOtpActionSection(
    uiState: AccountOtpUiState,
    callback: AccountOtpCallback
) {
    // Mirrors EmailOtpActionSection using the mobile flags: loadingMobileNoOtp wins over
    // mobileNoVerified, and the resend button is clickable only while mobileNoResendEnable is
    // true.
    if (!uiState.mobileNoVerified && !uiState.loadingMobileNoOtp)
        TextButton(
            modifier = Modifier
                .padding(horizontal = spacingSmall),
            onClick = {
                invokePhoneAction(
                    callback = callback,
                )
            },
            enabled = uiState.mobileNoResendEnable,
            shape = RoundedCornerShape(buttonCornerRadius)
        ) {
            PhoneResendCodeButton(uiState)
        }
    else if (uiState.loadingMobileNoOtp){
        CircularProgressIndicator(
            modifier = Modifier.size(progressIndicatorSize),
            strokeWidth = progressIndicatorStrokeWidth
        )
    }
    else
        Row(
            modifier = Modifier
                .padding(horizontal = spacingExtraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextLabelLarge(
                text = "Verified",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
            Icon(
                painter = painterResource(Res.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(start = spacingSmall),
                tint = MaterialTheme.colorScheme.primary
            )
        }
}

private fun invokePhoneAction(
    callback: AccountOtpCallback,
){
    // Reaches onResendMobileOtp through the callback built in AccountOtpScreen.
    callback.onClickResendMobileOtp()
}

@Composable
private fun PhoneResendCodeButton(uiState : AccountOtpUiState){
    // A mobileNoOtpTimer of 30 that passes isPositiveInteger shows Resend Code in 30s; a value
    // that fails the check shows Resend Code alone.
    TextLabelLarge(
        text = if (uiState.mobileNoOtpTimer.toString().isPositiveInteger())
            "Resend Code in ${uiState.mobileNoOtpTimer}s"
        else
            "Resend Code",
        fontWeight = FontWeight.Bold
    )
}

private fun invokeResendAction(
    callback: AccountOtpCallback,
){
    // Handler for the email resend button, ending in onResendEmailOtp.
    callback.onClickResendEmailOtp()
}

@Composable
fun AccountOtpScreen(
    navController: NavHostController,
    viewModel: RegistrationOtpViewModel = koinViewModel(),
){
    // collectAsState recomposes the screen on each emission, and the callback below is rebuilt on
    // every recomposition with the current navController and viewModel captured.
    val uiState by viewModel.uiStateFlow.collectAsState()
    AccountOtpScreenContent(
        callback = AccountOtpCallback(
            onBackPressed = {
                onNavigateUp(
                    navController = navController
                )
            },
            onClickResendEmailOtp = {
                onResendEmailOtp(
                    viewModel = viewModel
                )
            },
            onClickResendMobileOtp = {
                onResendMobileOtp(
                    viewModel = viewModel,
                )
            },
            onEnterEmailOtp = {
                onEmailOtpChanged(
                    viewModel = viewModel,
                    otp = it
                )
            },
            onEnterMobileNoOtp = {
                onMobileOtpChanged(
                    viewModel = viewModel,
                    otp = it
                )
            },
            onContinue = {
                confirmAndNavigate(
                    viewModel = viewModel,
                    navController = navController
                )
            }
        ),
        uiState = uiState
    )
    // The full-screen loading dialog is driven by showLoading alone, separate from the per-field
    // spinners controlled by loadingEmailOtp and loadingMobileNoOtp.
    if (uiState.showLoading) {
        LoadingDialog()
    }
    // The error dialog appears for any non-null errorMessage, shown alongside the content, and its
    // confirm button runs onDismissError.
    uiState.errorMessage?.also {
        ResultDialog(
            resultState = ResultState.Error,
            message = it,
            buttonLabel = stringResource(Res.string.dialog_confirm),
            onDismiss = {
                onDismissError(
                    viewModel = viewModel
                )
            }
        )
    }
}
