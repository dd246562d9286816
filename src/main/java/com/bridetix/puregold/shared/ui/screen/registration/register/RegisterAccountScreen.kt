/*
 * Registration form screen tied to RegisterViewModel. Every field edit goes to a view-model
 * setter, and the stateless RegisterAccountContent only draws the resulting state: the password
 * rule flags, passwordMatch and enableNextButton. The mobile number from navigation is pushed into
 * the view model, keyed on its value. Navigation events are collected once and passed to
 * navController.navigate. The loading and error dialogs are drawn over the form.
 */
package com.bridetix.puregold.shared.ui.screen.registration.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.PasswordRequirementItem
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.components.TopBar
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_next
import resources.confirm_password
import resources.email_address
import resources.labelPassword
import resources.password_rule_length
import resources.password_rule_lowercase
import resources.password_rule_number
import resources.password_rule_special
import resources.password_rule_uppercase
import theme.AppColors

/**
 * First registration step for the mobile number that log-in found unregistered: e-mail, password
 * (with its rules) and an optional referral code; Next checks the e-mail and opens the OTP step.
 */
@Composable
fun RegisterAccountScreen(
    navController: NavHostController,
    mobileNo: String,
    viewModel: RegisterViewModel = koinViewModel(),
) {
    // Delegating with by reads the latest state on every recomposition, so each edit that a setter
    // applies redraws the form.
    val state by viewModel.state.collectAsState()
    // Keyed on mobileNo, so setMobileNo runs again only if a different number is passed; a
    // recomposition with the same number does not repeat it.
    LaunchedEffect(mobileNo) {
        viewModel.setMobileNo(mobileNo)
    }
    // collect suspends for as long as the screen is shown. Each emitted event leads to exactly one
    // navigate call to its navScreen.
    LaunchedEffect(Unit) {
        viewModel.events.collect { navController.navigate(it.navScreen) }
    }
    // Back pops this screen off the stack. Next calls launchEmailCheck, whose result comes back as
    // a navigation event or an error message.
    RegisterAccountContent(
        callback = RegisterAccountCallback(
            onBackPressed = { navController.popBackStack() },
            onEnterEmail = { viewModel.setEmail(it) },
            onPassword = { viewModel.setPassword(it) },
            onConfirmPassword = { viewModel.setConfirmPassword(it) },
            onEnterReferralCode = { viewModel.setReferralCode(it) },
            onClickVerifyAccount = { viewModel.launchEmailCheck() },
        ),
        state = state,
    )
    // The loading and error checks are separate, so both dialogs can appear at once. Dismissing
    // the error calls clearError.
    if (state.showLoading) {
        LoadingDialog()
    }
    state.errorMessage?.let {
        ResultDialog(state = ResultState.Error, message = it, onDismiss = { viewModel.clearError() })
    }
}

@Composable
fun RegisterAccountContent(callback: RegisterAccountCallback, state: RegisterAccountUIState) {
    // In the column below, imePadding comes before verticalScroll, so fields hidden by the
    // keyboard can still be scrolled into view.
    Scaffold(topBar = { TopBar(title = "Create Account", onBack = callback.onBackPressed) }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = AppColors.horizontalPadding())
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppColors.verticalSpacing()),
        ) {
            // The title shows the fixed prefix followed by the number; a null mobileNo leaves just
            // the prefix.
            TitleText(text = "Set up your account for +63${state.mobileNo.orEmpty()}", textAlign = TextAlign.Start)
            // Null state values are shown as empty text in each field; every keystroke is sent
            // back through the callback.
            AppTextField(
                label = stringResource(Res.string.email_address),
                value = state.email.orEmpty(),
                keyboardType = KeyboardType.Email,
                singleLine = true,
                onValueChange = callback.onEnterEmail,
            )
            // The password is masked by PasswordVisualTransformation; the state keeps the real
            // text.
            AppTextField(
                label = stringResource(Res.string.labelPassword),
                value = state.password.orEmpty(),
                keyboardType = KeyboardType.Password,
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                onValueChange = callback.onPassword,
            )
            // Each rule row shows a flag taken as-is from the state, so the checks themselves
            // happen outside this screen.
            PasswordRequirementItem(stringResource(Res.string.password_rule_length), state.hasEnoughCharacters)
            PasswordRequirementItem(stringResource(Res.string.password_rule_uppercase), state.hasCapitalLetter)
            PasswordRequirementItem(stringResource(Res.string.password_rule_lowercase), state.hasLowerCaseLetter)
            PasswordRequirementItem(stringResource(Res.string.password_rule_number), state.hasNumber)
            PasswordRequirementItem(stringResource(Res.string.password_rule_special), state.hasSpecialCharacter)
            // The mismatch error shows only when the confirm field has text and passwordMatch is
            // false. For example, an empty confirm field shows no error, while "Abc" against
            // "Abc1!" shows one.
            AppTextField(
                label = stringResource(Res.string.confirm_password),
                value = state.confirmPassword.orEmpty(),
                keyboardType = KeyboardType.Password,
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                errorMessage = if (!state.confirmPassword.isNullOrEmpty() && !state.passwordMatch) "Passwords do not match." else null,
                onValueChange = callback.onConfirmPassword,
            )
            AppTextField(
                label = "Referral Code (optional)",
                value = state.referralCode.orEmpty(),
                singleLine = true,
                onValueChange = callback.onEnterReferralCode,
            )
            // enableNextButton comes from the state. The bottom padding keeps the button off the
            // edge at the end of the scroll.
            FilledButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = AppColors.verticalSpacing()),
                label = stringResource(Res.string.button_next),
                enabled = state.enableNextButton,
                onClick = callback.onClickVerifyAccount,
            )
        }
    }
}
