/*
 * Shows the PIN log-in screen and sends its input to PinViewModel. Digits build pinInput, a
 * six-digit entry triggers submitPin, and the view model's event flow decides where to go. Forgot
 * PIN and Log out only call the view model, and any navigation they cause comes back through the
 * same event flow. Loading and error dialogs are drawn over the screen from uiState.
 */
package com.bridetix.puregold.shared.ui.screen.auth.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.NumPad
import com.bridetix.puregold.shared.ui.components.PinInputIndicator
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RoutePIN
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

/**
 * Log-in by wallet PIN for a returning user: six digits are sent as soon as they are entered; the
 * view model's navigation events (dashboard, change PIN, guest landing) leave this screen.
 */
@Composable
fun PinScreen(
    navController: NavHostController,
    viewModel: PinViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so one collector runs while the screen is shown. Each event navigates with
    // popUpTo inclusive, which removes the PIN screen from the back stack, so Back from the next
    // screen does not return here.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            navController.navigate(event.route) {
                popUpTo(RoutePIN) { inclusive = true }
            }
        }
    }

    // Reruns only when has6Digit changes, so a full PIN is submitted once. It must turn false
    // again before another submit can fire.
    LaunchedEffect(uiState.has6Digit) {
        if (uiState.has6Digit) viewModel.submitPin()
    }

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppColors.screenPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextTitleLarge(
                modifier = Modifier.fillMaxWidth(),
                text = "Hi, ${uiState.firstname}!",
                textAlign = TextAlign.Center
            )
            TextBodyMedium(
                modifier = Modifier.fillMaxWidth(),
                text = "Enter your PIN",
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(.6f))
            PinInputIndicator(
                modifier = Modifier.fillMaxWidth(fraction = .7f),
                pinSize = uiState.pinInput.length
            )
            Spacer(modifier = Modifier.padding(top = AppColors.inputSpacing()))
            // The Back key is enabled only when there is a digit to remove.
            NumPad(
                enableBackButton = uiState.pinInput.isNotEmpty(),
                onKeyClicked = { if (uiState.pinInput.length < 6) viewModel.setPin(uiState.pinInput + it) },
                onBackSpace = { viewModel.removeLastPinDigit() }
            )
            TextButton(onClick = { viewModel.requestMobileVerification() }) {
                TextBodyMedium(text = "Forgot PIN?")
            }
            TextButton(onClick = { viewModel.logout() }) {
                TextBodyMedium(text = "Log out")
            }
            Spacer(modifier = Modifier.weight(1f))
            // Shows empty text when there is no version info.
            TextBodySmall(text = uiState.versionInfo ?: "")
        }
    }

    if (uiState.showLoading) {
        loadingDialog()
    }

    // The dialog shows while errorMessage is non-null, and dismissing it calls resetState.
    uiState.errorMessage?.let {
        showDialogMessage(
            type = ResultState.FailedState,
            message = it,
            onYes = { viewModel.resetState() }
        )
    }
}
