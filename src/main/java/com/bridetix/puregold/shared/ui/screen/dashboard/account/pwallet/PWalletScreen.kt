/*
 * Draws the wallet screen from PWalletViewModel's state flow and sends every tap either to a
 * view-model call or to a navigation. Enabling biometrics takes two steps: retrieveBiometricToken
 * is asked for a challenge and its first callback sets a local flag, and the next composition
 * opens the biometric prompt, whose signed result goes to enableBiometrics with the challenge from
 * the state. Disabling goes straight to the view model. Changing the PIN first calls sendOtp and
 * navigates only when that hands back the mobile number and reference. Loading and error dialogs
 * are drawn over the content, driven only by flags in the state.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.lorbeto.BiometricAuthManager
import app.util.formatAmount
import com.bridetix.puregold.shared.ui.components.ActionBar
import com.bridetix.puregold.shared.ui.components.AmountText
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.navigation.RouteChangePIN
import com.bridetix.puregold.shared.ui.navigation.RoutePLoan
import com.bridetix.puregold.shared.ui.navigation.RouteWalletPrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteWalletTermsAndConditions
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.changePWalletPin
import resources.pwallet_balance
import resources.pwallet_title
import resources.terms_and_conditions
import theme.screenHorizontalPadding
import theme.spacingMedium

/**
 * The wallet home: balance (hidden until shown), wallet ID to copy, the biometrics switch, and the
 * ways to P-Loan, the PIN change (after an OTP to the account's mobile number) and the policies.
 */
@Composable
fun PWalletScreen(
    navController: NavController,
    viewModel: PWalletViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen on each new PWalletUIState; every read of uiState below
    // sees the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // Set once the server has given a challenge; the biometric prompt then signs it.
    var signChallenge by remember { mutableStateOf(false) }

    // The switch never flips by itself: it shows state.enabledBiometrics, so it changes only once
    // the view model updates that field. When it is turned on, retrieveBiometricToken's second
    // callback is empty, so whatever it reports opens no prompt here. Change PIN navigates only
    // from inside sendOtp's callback, passing on the number and reference that callback supplies.
    PWalletContent(
        state = uiState,
        callback = PWalletCallback(
            onBackPressed = { navController.popBackStack() },
            onClickHideWalletBalance = { viewModel.setVisible(it) },
            onClickCopyWalletID = { viewModel.copyWalletId() },
            onSwitchBiometrics = { enabled ->
                if (enabled) viewModel.retrieveBiometricToken({ signChallenge = true }, { })
                else viewModel.disableBiometrics()
            },
            onClickPLoan = { navController.navigate(RoutePLoan) },
            onClickChangePIN = {
                viewModel.sendOtp { mobileNumber, refCode -> navController.navigate(RouteChangePIN(mobileNumber, refCode)) }
            },
            onClickPolicy = { navController.navigate(RouteWalletPrivacyPolicy) },
            onClickTerms = { navController.navigate(RouteWalletTermsAndConditions) }
        )
    )

    if (signChallenge) {
        // Cleared before the prompt is opened, as the biometrics screen does, so it opens once per
        // challenge and not again on every recomposition.
        signChallenge = false
        // The prompt signs uiState.challenge; on success the signed value and the same challenge,
        // or an empty string if it is null by then, go to enableBiometrics. The other callbacks
        // only clear the flag again.
        BiometricAuthManager().openBiometrics(
            uiState.challenge,
            { signed, _ -> viewModel.enableBiometrics(signed, uiState.challenge.orEmpty()) { signChallenge = false } },
            { signChallenge = false },
            { signChallenge = false }
        )
    }
    // Driven only by showLoading in the view model's state; nothing on this screen clears it.
    if (uiState.showLoading) {
        LoadingDialog()
    }
    // The dialog stays while errorMessage is non-null, so clearError has to null it for the dialog
    // to close.
    uiState.errorMessage?.let {
        MessageDialog(type = DialogType.Error, message = it, onDismiss = { viewModel.clearError() })
    }
}

/**
 * Holds no state of its own: it draws only from state and reports every tap through callback.
 */
@Composable
private fun PWalletContent(state: PWalletUIState, callback: PWalletCallback) {
    // The Scaffold's padding comes first so the column clears the top bar, then the screen's
    // horizontal margin is added inside it.
    Scaffold(topBar = { ActionBar(backTitle = stringResource(Res.string.pwallet_title), onBackPressed = callback.onBackPressed) }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(spacingMedium)
        ) {
            BodyText(text = stringResource(Res.string.pwallet_balance))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // While hidden, a fixed mask replaces the amount; otherwise a null balance becomes
                // an empty string before formatAmount.
                AmountText(
                    modifier = Modifier.weight(1f),
                    text = if (state.hideWalletBalance) "₱ ••••" else formatAmount(state.walletBalance.orEmpty())
                )
                // Passes the negation of the current flag: tapping while hidden sends false to
                // setVisible, tapping while shown sends true.
                TextButton(onClick = { callback.onClickHideWalletBalance(!state.hideWalletBalance) }) {
                    Text(if (state.hideWalletBalance) "Show" else "Hide")
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null ID shows as the bare label; copying goes through the view model, not
                // through this text.
                BodyText(modifier = Modifier.weight(1f), text = "Wallet ID ${state.walletID.orEmpty()}")
                TextButton(onClick = callback.onClickCopyWalletID) { Text("Copy") }
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                BodyText(modifier = Modifier.weight(1f), text = "Log in with biometrics")
                // onCheckedChange receives the requested value, so true means the user asked to
                // enable biometrics.
                Switch(checked = state.enabledBiometrics, onCheckedChange = callback.onSwitchBiometrics)
            }
            TextButton(onClick = callback.onClickPLoan) { Text("P-Loan") }
            TextButton(onClick = callback.onClickChangePIN) { Text(stringResource(Res.string.changePWalletPin)) }
            TextButton(onClick = callback.onClickPolicy) { Text("Privacy Policy") }
            TextButton(onClick = callback.onClickTerms) { Text(stringResource(Res.string.terms_and_conditions), color = MaterialTheme.colorScheme.primary) }
        }
    }
}
