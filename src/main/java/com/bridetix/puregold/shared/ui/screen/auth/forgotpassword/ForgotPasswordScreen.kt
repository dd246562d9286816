/*
 * Builds the password-reset screen. The caller supplies the token, the email and navigation
 * callbacks, and the view model's UI state drives all displayed values. Input and clicks flow back
 * through a ForgotPasswordCallback bundle to the view model. ForgotPasswordContent wraps a
 * Scaffold around a top bar and a body. The body shows the two password fields, a live
 * requirements checklist and the save button. Loading and error dialogs are layered on top, based
 * on flags in the same state.
 */
package com.bridetix.puregold.shared.ui.screen.auth.forgotpassword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.HeaderText
import com.bridetix.puregold.shared.ui.components.PasswordIndicator
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.confirmPasswordDescription
import resources.enterYourPassword
import resources.eyeClose
import resources.eyeOpen
import resources.forgotPasswordDescription
import resources.forgotPasswordTitle
import resources.pWallet
import resources.passwordRequirementCapitalLetter
import resources.passwordRequirementLength
import resources.passwordRequirementLowercaseLetter
import resources.passwordRequirementNumber
import resources.passwordRequirementSpecialCharacter
import resources.sentenceApplyTnapDisclosure5
import theme.AppColors

@Composable
fun ForgotPasswordScreen(
    onBackPressed: () -> Unit,
    navigateToLogin: () -> Unit,
    email: String? = null,
    token: String? = null,
    viewModel: ForgotPasswordViewModel = koinViewModel()
){
    // Collecting the StateFlow as Compose state makes every emission from the view model recompose
    // this screen and everything it passes uiState to.
    val uiStateState by viewModel.uiState.collectAsState()

    // This call sits directly in the composable body, not in an effect, so it runs on every
    // recomposition. Null arguments reach the view model as empty strings.
    viewModel.updateTokenAndEmail(token ?: "", email ?: "")

    // Each lambda is remembered, keyed on what it captures, so it keeps its identity across
    // recompositions. It is rebuilt only when the view model or the navigation callback changes.
    val onBackPressedStable = remember(onBackPressed) { { onBackPressed() } }
    val onSetPasswordStable = remember(viewModel) { { v: String -> viewModel.updatePassword(v) } }
    val onConfirmPasswordStable = remember(viewModel) { { v: String -> viewModel.updateConfirmPassword(v) } }
    // Saving hands the view model a completion lambda. Navigation to login happens only if and
    // when the view model invokes it.
    val onSaveStable = remember(viewModel, navigateToLogin) {
        {
            viewModel.savePassword {
                navigateToLogin()
            }
        }
    }

    // The confirm-password field's changes are routed through onSetPassword1, while the first
    // field uses onSetPassword.
    ForgotPasswordContent(
        callbacks = ForgotPasswordCallback(
            onBackPressed = onBackPressedStable,
            onSave = onSaveStable,
            onSetPassword = onSetPasswordStable,
            onSetPassword1 = onConfirmPasswordStable
        ),
        uiState = uiStateState
    )

    // The loading dialog is drawn for as long as showLoading stays true in the state.
    if (uiStateState.showLoading)
        loadingDialog()

    // Error dialog
    uiStateState.errorMessage?.let { message ->
        showDialogMessage(
            resultState = ResultState.Failed,
            message = message,
            onDismiss = { viewModel.clearErrors() }
        )
    }
}

/**
 * Places the toolbar in the Scaffold's top slot and forwards the Scaffold's insets to the body so
 * content is not drawn under the bar.
 */
@Composable
private fun ForgotPasswordContent(
    callbacks: ForgotPasswordCallback,
    uiState: ForgotPasswordUIState,
) {
    Scaffold (
        topBar = {
            ForgotPasswordTopBar(callbacks)
        }
    ) { paddingValues ->
        ForgotPasswordBody(
            uiState = uiState,
            callbacks = callbacks,
            paddingValues = paddingValues
        )
    }
}

/**
 * The toolbar's navigation click only forwards to the caller's back handler.
 */
@Composable
private fun ForgotPasswordTopBar(callbacks: ForgotPasswordCallback) {
    Toolbar(
        onNavigationClick = { callbacks.onBackPressed() }
    )
}

/**
 * Expression body: run makes this padded Modifier the receiver. Only the Scaffold's top and bottom
 * insets are applied; horizontal spacing comes from AppColors instead.
 */
@Composable
private fun ForgotPasswordBody(
    uiState: ForgotPasswordUIState,
    callbacks: ForgotPasswordCallback,
    paddingValues: PaddingValues
) : Unit = Modifier
    .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()).run {
        Column(
            modifier = this
                .padding(horizontal = AppColors.contentHorizontalPadding),
            horizontalAlignment = Alignment.Start
        ) {

            // Visibility toggles live in composition-local remember, not in the view model. They
            // survive recomposition but reset if the body leaves the composition.
            var passwordVisibility by remember { mutableStateOf(false) }
            var confirmPasswordVisibility by remember { mutableStateOf(false) }

            // The title is limited to 70% of the width, so long titles wrap earlier than the
            // description text does.
            HeaderText(
                modifier = Modifier.fillMaxWidth(0.7f).padding(bottom = AppColors.textSpacing),
                text = stringResource(Res.string.forgotPasswordTitle),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            BodyText(
                modifier = Modifier.padding(top = AppColors.textSpacing),
                text = stringResource(Res.string.forgotPasswordDescription),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            // The same flag picks both the eye icon and the visual transformation, so the icon
            // always matches whether text is masked. Typing goes to the view model and returns
            // through uiState.password.
            TextFieldOutlined(
                modifier = Modifier.padding(top = AppColors.fieldTopPadding),
                label = stringResource(Res.string.sentenceApplyTnapDisclosure5),
                value = uiState.password,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                trailingIcon = if (passwordVisibility) painterResource(Res.drawable.eyeOpen) else painterResource(Res.drawable.eyeClose),
                supportingText = uiState.passwordErrorMessage,
                visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
                onValueChange = { value -> callbacks.onSetPassword(value) },
                onTrailingIconClick = { passwordVisibility = !passwordVisibility }
            )

            // Requirements appear once the user starts typing a password
            AnimatedVisibility(
                visible = uiState.password.isNotEmpty(),
                enter = expandVertically()
            ) {
                // The checklist only reads flags already computed in the state and holds no
                // validation logic itself. Because visibility depends on the password being
                // non-empty, clearing the field hides it again.
                PasswordRequirements(uiState)
            }

            // Explanatory text for the second field, placed between the checklist and the confirm
            // field.
            BodyText(
                modifier = Modifier.padding(top = AppColors.textSpacing),
                text = stringResource(Res.string.confirmPasswordDescription),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            // The second field mirrors the first but reads password1 and password1ErrorMessage and
            // has its own visibility flag, so each field toggles independently.
            TextFieldOutlined(
                modifier = Modifier.padding(top = AppColors.fieldTopPadding),
                label = stringResource(Res.string.pWallet),
                value = uiState.password1,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                trailingIcon = if (confirmPasswordVisibility) painterResource(Res.drawable.eyeOpen) else painterResource(Res.drawable.eyeClose),
                supportingText = uiState.password1ErrorMessage,
                visualTransformation = if (confirmPasswordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
                onValueChange = { value -> callbacks.onSetPassword1(value) },
                onTrailingIconClick = { confirmPasswordVisibility = !confirmPasswordVisibility }
            )
            // The weighted spacer takes the leftover column height, pushing the save button to the
            // bottom of the available space.
            Spacer(modifier = Modifier.weight(1f))

            // The button does not check the fields itself; it only triggers the save callback,
            // which delegates to the view model.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.enterYourPassword),
                onClick = {
                    callbacks.onSave()
                }
            )

        }
    }

/**
 * Renders one indicator per rule, in a fixed order, each paired with its boolean from the UI
 * state.
 */
@Composable
private fun PasswordRequirements(uiState: ForgotPasswordUIState) {
    Column(
        horizontalAlignment = Alignment.Start
    ){
        // Each indicator receives a resolved string and a flag; true or false decides how
        // PasswordIndicator marks that rule.
        PasswordIndicator(stringResource(Res.string.passwordRequirementLength), uiState.hasEnoughCharacters)
        PasswordIndicator(stringResource(Res.string.passwordRequirementNumber), uiState.hasNumber)
        PasswordIndicator(stringResource(Res.string.passwordRequirementSpecialCharacter), uiState.hasSpecialCharacter)
        PasswordIndicator(stringResource(Res.string.passwordRequirementCapitalLetter), uiState.hasCapitalLetter)
        PasswordIndicator(stringResource(Res.string.passwordRequirementLowercaseLetter), uiState.hasLowerCaseLetter)
    }
}
