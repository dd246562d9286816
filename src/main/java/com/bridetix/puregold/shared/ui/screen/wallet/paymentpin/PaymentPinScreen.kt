/*
 * Renders a payment PIN entry screen that shows a transaction label and an amount above a numeric
 * keypad, then reports the outcome to the previous navigation entry. PaymentConfirmationScreen
 * gets its view model from Koin, passes it the transaction and amount once, and collects its
 * uiState to drive the stateless layout composables. Keypad presses go back to the view model
 * through a PWalletPaymentPINCallback. When the PIN reaches six characters the screen asks the
 * view model to verify it. A separate collector of the view model's events handles navigation on
 * success and writes error text into a MutableState, which this screen shows as a dialog.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import androidx.compose.foundation.shape.RoundedCornerShape

import com.bridetix.puregold.shared.ui.components.AmountText
import com.bridetix.puregold.shared.ui.components.AppTopBar
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.HeadingText
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.NumberKeypad
import com.bridetix.puregold.shared.ui.components.PinInputIndicator

import app.util.formatAmount

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import payment.PaymentResult

import resources.Res
import resources.payment_pin_instruction
import resources.payment_pin_title

import theme.AppColors
import theme.Dimens

/**
 * Stateless root that places the top bar and body in a Scaffold; what it shows comes from state
 * and every user action leaves through callbacks.
 */
@Composable
private fun OrderPaymentContent(
    callbacks: PWalletPaymentPINCallback,
    state: PWalletPaymentPINUIState
) {
    Scaffold(
        topBar = {
            OrderPaymentTopBar(callbacks = callbacks)
        }
    ) { scaffoldPadding ->
        OrderPaymentBody(
            state = state,
            callbacks = callbacks,
            scaffoldPadding = scaffoldPadding
        )
    }
}

/**
 * The back button calls onBackPressed, which in PaymentConfirmationScreen records a cancelled
 * result before popping the screen.
 */
@Composable
private fun OrderPaymentTopBar(callbacks: PWalletPaymentPINCallback) {
    AppTopBar(
        leftButtonClick = { callbacks.onBackPressed() },
        centerTitle = stringResource(Res.string.payment_pin_title),
        showLeftItem = true,
        backgroundColor = AppColors.headerBackground,
        iconColor = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
private fun OrderPaymentBody(
    state: PWalletPaymentPINUIState,
    callbacks: PWalletPaymentPINCallback,
    scaffoldPadding: PaddingValues
) {
    // Only the scaffold's top and bottom insets are applied here, so each child sets its own
    // horizontal padding.
    Column(
        modifier = Modifier
            .padding(
                top = scaffoldPadding.calculateTopPadding(),
                bottom = scaffoldPadding.calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weights 0.7, 1.3 and 0.3 of the three children share the height, so this header gets
        // 0.7 of 2.3 (about 30 percent) and the keypad about 57 percent.
        Column(
            modifier = Modifier
                .weight(0.7f)
                .fillMaxWidth()
                .background(
                    AppColors.headerBackground,
                    RoundedCornerShape(
                        bottomEnd = Dimens.cornerRadius,
                        bottomStart = Dimens.cornerRadius
                    )
                )
                .padding(horizontal = Dimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Together with the equal-weight Spacer at the end of this column, this centres the
            // texts and the indicator vertically in the header.
            Spacer(Modifier.weight(1f))

            // A null transaction is shown as empty text instead of failing.
            HeadingText(
                modifier = Modifier
                    .fillMaxWidth(.6f)
                    .padding(bottom = Dimens.itemSpacing),
                text = state
                    .transaction ?: "",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )

            // A null totalAmount reaches formatAmount as an empty string.
            AmountText(
                modifier = Modifier
                    .fillMaxWidth(.6f)
                    .padding(bottom = Dimens.itemSpacing),
                text = formatAmount(state
                    .totalAmount ?: ""),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )

            // The fill follows the number of PIN characters typed so far; for example, three
            // digits entered gives filledCount 3.
            PinInputIndicator(
                modifier = Modifier
                    .fillMaxWidth(.7f)
                    .padding(bottom = Dimens.itemSpacing),
                filledCount = state.pin
                    .length,
                filledColor = MaterialTheme.colorScheme.onPrimary,
            )

            BodyText(
                modifier = Modifier
                    .fillMaxWidth(.6f)
                    .padding(bottom = Dimens.itemSpacing),
                text = stringResource(Res.string.payment_pin_instruction),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.weight(1f))
        }

        // The PIN is read once here, so the enabled check and the click lambda see the value from
        // this composition. A press sends the whole new PIN rather than a single digit: "12"
        // followed by 3 sends "123".
        val pin = state.pin
        NumberKeypad(
            modifier = Modifier
                .weight(1.3f)
                .padding(horizontal = Dimens.screenPadding),
            enabled = pin.length <= 6,
            onNumberClick = { callbacks
                .onEnterPIN(pin + it) },
            onDeleteClick = { callbacks.onClearPIN() }
        )

        // Bottom gap that takes the remaining 0.3 weight below the keypad.
        Spacer(Modifier.weight(0.3f))
    }
}

/**
 * Needs the caller's transaction label and amount, plus the navController used to return results.
 * The view model defaults to Koin injection but can be passed in directly.
 */
@Composable
fun PaymentConfirmationScreen(
    navController: NavController,
    transaction: String,
    amount: String,
    viewModel: PWalletPaymentPINViewModel = koinViewModel(),
) {
    // Keyed on Unit, so the details are sent once when the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateTransactionDetails(
            transaction,
            amount
        )
    }

    val uiState by viewModel.uiState.collectAsState()

    val uiEvent = viewModel.events

    // The MutableState object itself is kept because PaymentResultCollector writes into it, while
    // the delegate below reads and clears it in this screen.
    val errorMessageState = remember { mutableStateOf<String?>(null) }
    var errorMessage by errorMessageState

    OrderPaymentContent(
        callbacks = PWalletPaymentPINCallback(
            onBackPressed = {
                // Report a cancelled payment to the previous screen before leaving.
                navController
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("pwallet_payment_result",
                        PaymentResult.Cancelled.value)
                navController.popBackStack()
            },
            onEnterPIN = { viewModel.updatePin(it) },
            onClearPIN = { viewModel.removeLastPinDigit() }
        ),
        state = uiState
    )

    // Collection lasts as long as the screen stays in composition. Each event goes to
    // PaymentResultCollector, which either navigates back on success or sets errorMessage.
    LaunchedEffect(Unit) {
        uiEvent.collect(PaymentResultCollector(
            navController = navController,
            errorMessage = errorMessageState)
        )
    }

    // A complete six-digit PIN is submitted for verification.
    if (uiState.pin.length == 6) {
        // Keyed on the PIN, so verification starts when six characters are reached and starts
        // again for a different six-character PIN. If the PIN drops below six, the effect leaves
        // composition and its coroutine is cancelled.
        LaunchedEffect(uiState.pin) {
            viewModel.observeAuthStatus()
        }
    }

    // Whether the loading dialog shows, and its text, both come from uiState.
    if (uiState.showLoading) {
        LoadingDialog(uiState.loadingMessage)
    }

    // Dismissing sets the shared state to null, which removes the dialog on the next recomposition
    // until the collector writes a new message.
    errorMessage?.let {
        MessageDialog(
            type = DialogType.Error,
            message = it,
            onDismiss = { errorMessage = null }
        )
    }
}
