/*
 * Runs the password part of sign-in. The screen composable collects the view model's state, hands
 * it to a stateless content composable, and that composable draws one step layout chosen by
 * uiState.state. User input travels up through the PasswordEntryCallback lambdas to view-model
 * calls or navigation, and the updated PasswordEntryUIState flows back down and redraws the step.
 * Navigation after a forgot-password send or after login runs in LaunchedEffect blocks keyed on
 * state flags. Dialogs for loading, errors, email confirmation and an outdated password are
 * composed over the content whenever their fields are set.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.auth.CustomerEmail
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.AppTopBar
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialogContent
import com.bridetix.puregold.shared.ui.components.OtpView
import com.bridetix.puregold.shared.ui.components.PasswordRequirementItem
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.showConfirmationDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteCreatePIN
import com.bridetix.puregold.shared.ui.navigation.RouteForgotPassword
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import com.bridetix.puregold.shared.ui.navigation.RouteRegisterAccount
import com.bridetix.puregold.shared.ui.navigation.RouteVerification
import com.bridetix.puregold.shared.ui.navigation.RouteVerificationResult
import dimens.cornerRadius
import dimens.imageSize
import dimens.itemSpacing
import dimens.screenHorizontalPadding
import dimens.spacingLarge
import dimens.spacingMedium
import dimens.spacingSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.account_details
import resources.account_number
import resources.btn_continue
import resources.cancel
import resources.confirm
import resources.confirm_password
import resources.create_password_title
import resources.email_address
import resources.forgot_password
import resources.full_name
import resources.get_started
import resources.ic_account_setup
import resources.ic_login_password
import resources.ic_password_hidden
import resources.ic_password_visible
import resources.ic_verify_mobile
import resources.login
import resources.login_password_subtitle
import resources.mobile_number
import resources.password
import resources.password_rule_length
import resources.password_rule_lowercase
import resources.password_rule_number
import resources.password_rule_special
import resources.password_rule_uppercase
import resources.resend_otp
import resources.update_password
import resources.verify
import resources.verify_account
import resources.verify_mobile_subtitle
import resources.verify_mobile_title
import util.isNullOrZero
import app.util.maskEmail
import app.util.maskAllButLast

/**
 * Entry point for the route. review, mobileNo and refCode go to viewModel.initialize, and mobileNo
 * is also the number used for login. navigateToDashboard is invoked only after a login that
 * reports status 1 and a wallet. The view model comes from Koin unless a caller passes one in.
 */
@Composable
fun PasswordEntryScreen(
    navController: NavHostController,
    review: Boolean,
    mobileNo: String,
    refCode: String,
    navigateToDashboard: () -> Unit,
    viewModel: AuthPasswordViewModel = koinViewModel()
) {
    // The no-argument collectAsState works on a StateFlow. Each emission recomposes this screen,
    // and each keyed effect below checks its key against the new values.
    val uiState by viewModel.uiState.collectAsState()

    // Holds the email waiting for the user to confirm. While it is non-null, the confirmation
    // dialog near the end of this screen is composed. It is remembered, so it survives
    // recomposition but resets to null if the screen leaves composition.
    var confirmEmail by remember {
        mutableStateOf<CustomerEmail?>(null)
    }

    // Because the key is Unit, this runs once when the screen enters composition and not on later
    // recompositions. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.initialize(mobileNo, refCode, review)
    }

    // The effect restarts whenever the flag changes value, but the body acts only when the flag is
    // true. Any missing route value is passed as an empty string.
    LaunchedEffect(uiState.forgotPasswordOtpSent) {
        if (uiState.forgotPasswordOtpSent) {
            navController.navigate(
                RouteForgotPassword(
                    uiState.mobileNo ?: "",
                    uiState.forgotPasswordRefCode ?: "",
                    uiState.email ?: ""
                )
            )
            // Called after navigating so the view model learns the navigation happened. If the
            // flag stayed true, a later send would not restart this effect, because its key would
            // not have changed.
            viewModel.onForgotPasswordNavigated()
        }
    }

    // The effect is keyed only on isLoggedIn, so isVerified and hasWallet are read at the moment
    // login flips. A later change to either of them alone does not rerun this block.
    LaunchedEffect(uiState.isLoggedIn) {
        if (uiState.isLoggedIn) {
            // Status 0 stays here, 1 opens the dashboard when allowed, anything else shows the verification result
            val status = uiState.isVerified
            // Worked cases: status 2 opens the verification result, status 1 with hasWallet true
            // calls navigateToDashboard, and status 1 with hasWallet false navigates nowhere from
            // here.
            if (status != 0) {
                if (status != 1) {
                    // popUpTo with inclusive removes RouteGuestLanding and every entry above it
                    // before the result screen is pushed, so back cannot return to them.
                    navController.navigate(RouteVerificationResult) {
                        popUpTo(RouteGuestLanding) {
                            inclusive = true
                        }
                    }
                } else if (uiState.hasWallet) {
                    navigateToDashboard()
                }
            }
        }
    }

    // The callback is built from positional lambdas, so their order must match
    // PasswordEntryCallback's parameter order. Several lambdas share a type, so swapping two of
    // them can still compile and silently rewire the screen.
    PasswordEntryContent(
        callback = PasswordEntryCallback(
            { navController.popBackStack() },
            { viewModel.resendOtp() },
            { viewModel.updateOtp(it) },
            { confirmEmail = it },
            { viewModel.selectEmail(it) },
            { viewModel.updateEmailOtp(it) },
            {
                // The OTP is verified against whichever reference the current flow holds
                if (!uiState.refCode.isNullOrEmpty()) {
                    viewModel.verifyLoginOtp(it)
                } else if (!uiState.emailRefCode.isNullOrEmpty()) {
                    // The login reference takes priority, so this path runs only when refCode is
                    // empty. When both references are empty, submitting the code does nothing.
                    viewModel.verifyRegistrationOtp(it)
                }
            },
            { viewModel.updateNewPassword(it) },
            { viewModel.updateConfirmPassword(it) },
            { navController.navigate(RouteVerification) },
            {},
            { viewModel.createPassword() },
            { navController.navigate(RouteCreatePIN) },
            { navController.navigate(RouteRegisterAccount(uiState.mobileNo ?: "")) },
            { viewModel.updateLoginPassword(it) },
            { viewModel.forgotPassword() },
            { viewModel.login(mobileNo, uiState.loginPassword ?: "") }
        ),
        uiState = uiState
    )

    // The dialog is composed on every pass while confirmEmail is non-null. Both buttons set it
    // back to null, which removes the dialog on the next recomposition. Only confirming forwards
    // the email to viewModel.selectEmail.
    confirmEmail?.let { email ->
        showConfirmationDialog(
            message = "To ensure the security of your account, we need to confirm your access to the email address associated with your mobile number.\n\nWe will set ${email.email} as your default email. This may affect your e-wallet information and balance. An OTP has been sent to both ${email.email} and your mobile number.\n\nIf you have any questions, please contact our support team.",
            confirmText = stringResource(Res.string.confirm),
            cancelText = stringResource(Res.string.cancel),
            onConfirm = {
                viewModel.selectEmail(email)
                confirmEmail = null
            },
            onCancel = {
                confirmEmail = null
            }
        )
    }

    // This is composed after the content, so the loading dialog appears over whichever step is
    // showing for as long as showLoading is true.
    if (uiState.showLoading) {
        LoadingDialogContent()
    }

    // The dialog stays composed as long as errorMessage is non-null. Dismissing it asks the view
    // model to clear the message.
    uiState.errorMessage?.let {
        showDialogMessage(
            type = ResultState.ErrorState,
            message = it,
        ) { viewModel.clearErrorMessage() }
    }

    // The dialog's button starts viewModel.forgotPassword, the same call the forgot-password link
    // makes. Any navigation that follows comes from the forgotPasswordOtpSent effect above, not
    // from this dialog.
    if (uiState.oldPasswordNotice) {
        showDialogMessage(
            type = ResultState.FailedState,
            title = "Password Update Required",
            message = "Your current password is outdated. Please create a new one to secure your account, then log in again.",
            buttonText = stringResource(Res.string.update_password),
        ) {
            viewModel.forgotPassword()
        }
    }
}

/**
 * Takes no view model and holds no state of its own, so what it shows depends only on its two
 * arguments. Every user action is passed to a callback member, and any PasswordStep not matched
 * below falls through to the login password layout.
 */
@Composable
fun PasswordEntryContent(
    callback: PasswordEntryCallback,
    uiState: PasswordEntryUIState
) {
    // The top-bar back button always calls onBackPressed, whichever step is showing. Each branch
    // applies the scaffold's top padding to its own layout.
    Scaffold(
        topBar = {
            AppTopBar(onBackClick = { callback.onBackPressed() })
        }
    ) { paddingValues ->
        when (uiState.state) {
            // Null OTP and mobile values become empty strings before display. The mobile number is
            // masked with maskAllButLast(4) before it reaches the layout.
            PasswordStep.Confirmation -> VerifyMobileNo(
                modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                otp = uiState.otp ?: "",
                mobileNo = (uiState.mobileNo ?: "").maskAllButLast(4),
                enableResend = uiState.enableResend,
                resendSeconds = uiState.resendTimer,
                onOtpChange = { callback.onEnterOtp(it) },
                onResend = { callback.onResendCode() },
                onVerify = { callback.onSubmitOtp(it) }
            )

            // orEmpty turns a null option list into an empty one, which draws no rows.
            // filterIsInstance keeps only CustomerEmail entries and drops nulls along the way.
            PasswordStep.SelectEmailAccount -> SelectAccountDetail(
                modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                otp = uiState.emailOtp ?: "",
                email = uiState.selectedAccount,
                emails = uiState.accountOptions.orEmpty().filterIsInstance<CustomerEmail>(),
                enableResend = uiState.enableEmailResend,
                resendSeconds = uiState.emailResendTimer,
                onEmailSelected = { callback.onSelectEmail(it) },
                onResend = { callback.onResendEmailOtp(it) },
                onOtpChange = { callback.onEnterEmailOtp(it) }
            )

            // This step receives the whole uiState because it reads the account details, both
            // password fields and every requirement flag.
            PasswordStep.Create -> CreatePassword(
                modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                uiState = uiState,
                onPasswordChange = { callback.onEnterNewPassword(it) },
                onConfirmPasswordChange = { callback.onConfirmNewPassword(it) },
                onSubmit = { callback.saveNewPassword() }
            )

            // This step and the next two are static panels whose only action is one button wired
            // to a callback.
            PasswordStep.Register -> WelcomeToPuregoldMobile(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxSize(),
                onGetStarted = { callback.onProceedToRegister() }
            )

            PasswordStep.Verification -> AccountVerification(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxSize(),
                onVerify = { callback.onProceedToVerifyAccount() }
            )

            PasswordStep.CreateWallet -> CreateWallet(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxSize(),
                onCreatePin = { callback.onProceed6DigitPIN() }
            )

            else -> LoginPassword(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxSize(),
                uiState = uiState,
                onPasswordChange = { callback.onEnterLoginPassword(it) },
                onForgotPassword = { callback.onForgotPassword() },
                onLogin = { callback.onLoginAccount() }
            )
        }
    }
}

/**
 * Mobile OTP step. It shows the masked number, a six-box code entry, a resend button with a
 * countdown label, and a verify button. It stores nothing itself: the code shown is the otp passed
 * in, and each edit goes up through onOtpChange.
 */
@Composable
private fun VerifyMobileNo(
    modifier: Modifier,
    otp: String,
    mobileNo: String,
    enableResend: Boolean,
    resendSeconds: Int?,
    onOtpChange: (String) -> Unit,
    onResend: () -> Unit,
    onVerify: (String) -> Unit
) {
    // The caller's modifier is applied first, so the scaffold padding sits outside everything
    // else. imePadding is placed before verticalScroll so the viewport shrinks when the keyboard
    // opens and the content can scroll above it.
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = screenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_verify_mobile),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(bottom = spacingLarge),
            contentScale = ContentScale.Crop
        )

        TextTitleLarge(
            modifier = Modifier.padding(bottom = spacingLarge),
            text = stringResource(Res.string.verify_mobile_title),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // The "+63" prefix is added here, and the number passed in is shown after it unchanged.
        // maxLines 3 leaves room for the subtitle plus the number line.
        TextBodyMedium(
            modifier = Modifier,
            text = stringResource(Res.string.verify_mobile_subtitle) + "\n+63" + mobileNo,
            maxLines = 3,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.padding(vertical = spacingMedium))

        // This is a controlled field: it shows the otp argument, so a digit appears only once the
        // value sent through onOtpChange comes back in uiState.
        OtpView(
            text = otp,
            textColor = MaterialTheme.colorScheme.onSurface,
            boxSize = 48.dp,
            otpCount = 6,
            maxLines = 1,
            readOnly = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onValueChange = { onOtpChange(it) }
        )

        Spacer(Modifier.padding(vertical = spacingMedium))

        // Whether the button is enabled comes from enableResend, and the label comes from
        // resendSeconds. These two fields are independent, so they can disagree.
        TextButton(
            onClick = { onResend() },
            enabled = enableResend
        ) {
            // Example: resendSeconds 30 shows "Resend in 30", while 0 or null falls back to the
            // resend_otp string.
            val resendText = if (!resendSeconds.isNullOrZero()) {
                "Resend in $resendSeconds"
            } else {
                stringResource(Res.string.resend_otp)
            }
            TextBodyMedium(text = resendText)
        }

        // The button is enabled only when exactly 6 characters are entered, matching otpCount. The
        // current otp is then passed to onVerify.
        FilledButton(
            modifier = Modifier
                .padding(top = spacingLarge)
                .fillMaxWidth(),
            text = stringResource(Res.string.verify),
            onClick = { onVerify(otp) },
            enabled = otp.length == 6
        )
    }
}

/**
 * Create-password step. It shows the account summary, then two controlled password fields, then a
 * checklist driven by uiState flags. The continue button's enabled state also comes from uiState,
 * so all validation lives outside this composable.
 */
@Composable
private fun CreatePassword(
    modifier: Modifier,
    uiState: PasswordEntryUIState,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .imePadding()
            .padding(horizontal = screenHorizontalPadding)
            .verticalScroll(rememberScrollState())
    ) {
        TextTitleLarge(
            text = stringResource(Res.string.create_password_title),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingSmall),
            text = "To verify your account and use Freshcart Mobile, create a new password and continue.",
            textAlign = TextAlign.Start
        )

        // The background is applied before the inner padding, so the padding falls inside the
        // shaded box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingSmall)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(spacingMedium)
        ) {
            TextBodyLarge(
                modifier = Modifier.padding(bottom = spacingMedium),
                text = stringResource(Res.string.account_details)
            )

            AccountDetail(stringResource(Res.string.full_name), uiState.accountFullName ?: "")
            // The email is masked with maskEmail, while the full name is shown as given. A null
            // value becomes an empty string in both rows.
            AccountDetail(stringResource(Res.string.email_address), maskEmail(uiState.accountEmail ?: ""))

            // The smart cast after isNullOrEmpty is what allows maskAllButLast without a null
            // fallback. This relies on mobileNo being a stable val. The mobile row is omitted when
            // the number is null or empty, and the wallet row below follows the same rule.
            if (!uiState.mobileNo.isNullOrEmpty()) {
                AccountDetail(stringResource(Res.string.mobile_number), uiState.mobileNo.maskAllButLast(4))
            }

            if (!uiState.accountWallet.isNullOrEmpty()) {
                AccountDetail(stringResource(Res.string.account_number), uiState.accountWallet.maskAllButLast(4))
            }
        }

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingMedium),
            text = "Create a Secure Password",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        TextBodyMedium(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingSmall),
            text = "Remember your mobile number and this password for future logins.",
            fontWeight = FontWeight.SemiBold
        )

        // Each field has its own remembered visibility toggle. Both start hidden and reset to
        // hidden whenever this step leaves composition and returns.
        var passwordVisible by remember { mutableStateOf(false) }

        // The field shows uiState.newPassword and forwards every edit upward. The trailing icon
        // swaps drawables and toggles only the local flag.
        AppTextField(
            modifier = Modifier.padding(top = spacingSmall),
            label = stringResource(Res.string.password),
            value = uiState.newPassword ?: "",
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Password,
            trailingIcon = if (passwordVisible) {
                painterResource(Res.drawable.ic_password_visible)
            } else {
                painterResource(Res.drawable.ic_password_hidden)
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            onValueChange = { onPasswordChange(it) },
            onTrailingIconClick = { passwordVisible = !passwordVisible }
        )

        var confirmPasswordVisible by remember { mutableStateOf(false) }

        AppTextField(
            modifier = Modifier.padding(top = spacingSmall),
            label = stringResource(Res.string.confirm_password),
            value = uiState.confirmNewPassword ?: "",
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Password,
            trailingIcon = if (confirmPasswordVisible) {
                painterResource(Res.drawable.ic_password_visible)
            } else {
                painterResource(Res.drawable.ic_password_hidden)
            },
            visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            onValueChange = { onConfirmPasswordChange(it) },
            onTrailingIconClick = { confirmPasswordVisible = !confirmPasswordVisible }
        )

        // Each item only displays a boolean already present in uiState. Nothing here checks the
        // password text, so changes to the rules belong wherever those flags are set.
        Column(
            modifier = Modifier.padding(top = spacingMedium)
        ) {
            PasswordRequirementItem(stringResource(Res.string.password_rule_length), uiState.hasEnoughCharacters)
            PasswordRequirementItem(stringResource(Res.string.password_rule_uppercase), uiState.hasCapitalLetter)
            PasswordRequirementItem(stringResource(Res.string.password_rule_lowercase), uiState.hasLowerCaseLetter)
            PasswordRequirementItem(stringResource(Res.string.password_rule_number), uiState.hasNumber)
            PasswordRequirementItem(stringResource(Res.string.password_rule_special), uiState.hasSpecialCharacter)
            PasswordRequirementItem("Passwords match.", uiState.passwordMatch)
        }

        // In this code, enableNextButton is read on its own and is not combined with the checklist
        // flags above.
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingLarge),
            enabled = uiState.enableNextButton,
            text = stringResource(Res.string.btn_continue),
            onClick = { onSubmit() }
        )
    }
}

/**
 * Login step. It shows the masked mobile number and a controlled password field with a local
 * show/hide toggle. The forgot-password and login buttons only invoke callbacks, and login
 * availability comes from uiState.enableLoginButton.
 */
@Composable
private fun LoginPassword(
    modifier: Modifier,
    uiState: PasswordEntryUIState,
    onPasswordChange: (String) -> Unit,
    onForgotPassword: () -> Unit,
    onLogin: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .imePadding()
            .padding(horizontal = screenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_login_password),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(bottom = spacingLarge)
        )

        TextTitleLarge(
            text = "Enter Password",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingSmall),
            text = stringResource(Res.string.login_password_subtitle),
            textAlign = TextAlign.Center
        )

        // A null number becomes an empty string before masking. The "(+63)" prefix is added in the
        // text below.
        val maskedMobileNo = (uiState.mobileNo ?: "").maskAllButLast(4)

        TextBodyMedium(
            modifier = Modifier.padding(bottom = spacingMedium),
            text = "(+63)$maskedMobileNo",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        var passwordVisible by remember { mutableStateOf(false) }

        // Capitalization is set to None so the keyboard does not change the case of the password's
        // first letter. The hidden state is the default because passwordVisible starts false.
        AppTextField(
            label = stringResource(Res.string.password),
            value = uiState.loginPassword ?: "",
            keyboardType = KeyboardType.Password,
            capitalization = KeyboardCapitalization.None,
            imeAction = ImeAction.Done,
            trailingIcon = if (!passwordVisible) {
                painterResource(Res.drawable.ic_password_hidden)
            } else {
                painterResource(Res.drawable.ic_password_visible)
            },
            visualTransformation = if (!passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            onValueChange = { onPasswordChange(it) },
            onTrailingIconClick = { passwordVisible = !passwordVisible }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            TextButton(onClick = { onForgotPassword() }) {
                TextBodyMedium(text = stringResource(Res.string.forgot_password))
            }
        }

        FilledButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.enableLoginButton,
            text = stringResource(Res.string.login),
            onClick = { onLogin() }
        )
    }
}

/**
 * Static prompt for users without an account. Its only button calls onGetStarted, which the screen
 * maps through the callback to the registration route.
 */
@Composable
private fun WelcomeToPuregoldMobile(
    modifier: Modifier,
    onGetStarted: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = screenHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_account_setup),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(bottom = spacingLarge)
        )

        TextTitleLarge(
            text = "Get Started with Freshcart Mobile",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        TextBodyMedium(
            modifier = Modifier.padding(top = spacingSmall),
            text = "Looks like you're new here! Register your account and unlock exclusive promos, easy shopping, and more.",
            textAlign = TextAlign.Center
        )

        TextBodyMedium(
            modifier = Modifier.padding(top = spacingLarge),
            text = "Start your registration with 'Get Started'.",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        FilledButton(
            modifier = Modifier
                .padding(top = spacingLarge)
                .fillMaxWidth(),
            text = stringResource(Res.string.get_started),
            onClick = { onGetStarted() }
        )
    }
}

/**
 * Static prompt shown for the Verification step. Its only button calls onVerify and holds no
 * state.
 */
@Composable
private fun AccountVerification(
    modifier: Modifier,
    onVerify: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = screenHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_account_setup),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(bottom = spacingLarge)
        )

        TextTitleLarge(
            text = "Almost There! Verify Your Account",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingSmall),
            text = "Just a few more steps to fully activate your Freshcart Mobile account. Finish verification now to start enjoying seamless shopping and special deals.",
            textAlign = TextAlign.Center
        )

        FilledButton(
            modifier = Modifier
                .padding(top = spacingLarge)
                .fillMaxWidth(),
            text = stringResource(Res.string.verify_account),
            onClick = { onVerify() }
        )
    }
}

/**
 * Static prompt shown for the CreateWallet step. Its only button calls onCreatePin and holds no
 * state.
 */
@Composable
private fun CreateWallet(
    modifier: Modifier,
    onCreatePin: () -> Unit
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = screenHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_account_setup),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(bottom = spacingLarge)
        )

        TextTitleLarge(
            text = "Just a Quick PIN Setup!",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingSmall),
            text = "For extra security, please create a 6-digit PIN for your account.",
            textAlign = TextAlign.Center
        )

        FilledButton(
            modifier = Modifier
                .padding(top = spacingLarge)
                .fillMaxWidth(),
            text = "Create 6-Digit PIN",
            onClick = { onCreatePin() }
        )
    }
}

/**
 * One label/value row in the account summary. The label takes its natural width, and the value
 * fills the rest, aligned to the end.
 */
@Composable
private fun AccountDetail(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingSmall)
    ) {
        TextBodyMedium(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // In a Row, weighted children are measured after unweighted ones, so a long value wraps
        // within the space left after the label.
        TextBodyMedium(
            modifier = Modifier.weight(1f),
            text = value,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Lets the user pick one of several emails and then enter the OTP sent to it. The selection shown
 * here is kept in local state, separate from uiState. Each pick and each resend is reported to the
 * caller with the chosen email.
 */
@Composable
private fun SelectAccountDetail(
    modifier: Modifier,
    otp: String,
    email: CustomerEmail?,
    emails: List<CustomerEmail?>,
    enableResend: Boolean,
    resendSeconds: Int?,
    onEmailSelected: (CustomerEmail?) -> Unit,
    onResend: (CustomerEmail?) -> Unit,
    onOtpChange: (String) -> Unit
) {
    // Starts as null each time this step enters composition, so the OTP section stays hidden until
    // the user taps a row again.
    var selectedEmail by remember { mutableStateOf<CustomerEmail?>(null) }

    Column(
        modifier = Modifier
            .then(modifier)
            .imePadding()
            .padding(horizontal = screenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center
    ) {
        TextTitleLarge(
            text = "Select Account",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        TextBodyLarge(
            modifier = Modifier.padding(top = spacingSmall),
            text = "We detected multiple emails linked to your mobile number.",
            textAlign = TextAlign.Start
        )

        TextBodyMedium(
            modifier = Modifier.padding(top = spacingSmall),
            text = "Select the account you want to use for verification.",
            textAlign = TextAlign.Start
        )

        TextBodyMedium(
            modifier = Modifier.padding(top = spacingSmall),
            text = "NOTE: Please select which of your account has active P-Wallet.",
            textAlign = TextAlign.Start
        )

        // Both the whole row and its radio button select the entry, and each one updates local
        // state and notifies the caller in the same order.
        for (index in emails.indices) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable {
                        // The local selection is set first, so the radio and the OTP section
                        // update on the next recomposition, regardless of what the caller does
                        // with the event.
                        selectedEmail = emails[index]
                        onEmailSelected(emails[index])
                    }
                    .padding(vertical = spacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is decided by CustomerEmail equality. Two entries that compare equal
                // would both show as selected.
                RadioButton(
                    selected = selectedEmail == emails[index],
                    onClick = {
                        selectedEmail = emails[index]
                        onEmailSelected(emails[index])
                    }
                )

                TextBodyMedium(
                    text = emails[index]?.email ?: "",
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            Spacer(Modifier.height(itemSpacing))
        }

        // The OTP section appears only after a local selection and expands vertically on entry.
        // Its exit uses AnimatedVisibility's default exit transition.
        AnimatedVisibility(
            visible = selectedEmail != null,
            enter = expandVertically()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextBodyMedium(
                    modifier = Modifier.padding(top = spacingMedium),
                    text = "We need to verify if you have access to this email. An OTP will be sent to your selected email.",
                    textAlign = TextAlign.Start
                )

                TextBodyMedium(
                    modifier = Modifier.padding(top = spacingMedium),
                    text = "Please enter the one-time password from your email.",
                    textAlign = TextAlign.Start
                )

                OtpView(
                    modifier = Modifier
                        .padding(vertical = spacingMedium)
                        .fillMaxWidth(),
                    text = otp,
                    textColor = MaterialTheme.colorScheme.onSurface,
                    boxSize = 48.dp,
                    otpCount = 6,
                    maxLines = 1,
                    readOnly = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    onValueChange = { onOtpChange(it) }
                )

                // Resend passes the locally selected email rather than a value from uiState.
                TextButton(
                    onClick = { onResend(selectedEmail) },
                    enabled = enableResend
                ) {
                    // The same countdown rule as the mobile step applies: null or 0 shows the
                    // resend_otp string, and any other value shows "Resend in" followed by the
                    // seconds.
                    val resendText = if (!resendSeconds.isNullOrZero()) {
                        "Resend in $resendSeconds"
                    } else {
                        stringResource(Res.string.resend_otp)
                    }
                    TextBodyMedium(text = resendText)
                }
            }
        }
    }
}
