/*
 * Shows the PIN create-and-confirm screen and wires it to PinViewModel. PINScreen first gives the
 * view model the flow state. It then loads the account and collects the view model's events once,
 * and renders PINContent. Its callbacks send back to the NavController and send retry, digit and
 * backspace to the view model. PINContent shows one of three things: a loading indicator, an error
 * view with retry, or the PIN form. The form's title, dot count and typed string follow
 * confirmPin. Loading and error dialogs come from the same uiState and are drawn over the content.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.LoadingIndicator
import com.bridetix.puregold.shared.ui.components.NumPad
import com.bridetix.puregold.shared.ui.components.PinInputIndicator
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.components.loadingDialog
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.confirmNlPin
import resources.createNlSixDigitPin
import resources.sentenceDoNotSharePin
import theme.AppColors

/**
 * state chooses the PIN flow handed to the view model; onFinishedPIN is called with hasLoyaltyCard
 * once a Navigate event arrives.
 */
@Composable
fun PINScreen(
    navController: NavController,
    onFinishedPIN: ((state: Boolean) -> Unit),
    state: PinState,
    extra: String? = null,
    viewModel: PinViewModel = koinViewModel<PinViewModel>()
) {
    val uiEvent = viewModel.eventFlow
    // The State object itself, not its value, goes to the collector, so each event reads the
    // newest uiState rather than the one from the first composition.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on Unit, so this runs once while the screen stays in composition. The flow state is
    // set before the first account load. collect then suspends for the life of the effect, so
    // nothing placed after it would run.
    LaunchedEffect(Unit) {
        viewModel.setFlowState(state)
        // The first load of the account (its loyalty card), which the error content's retry repeats.
        viewModel.refreshAccount()

        uiEvent.collect(
            collector = PinEventCollector(onFinishedPIN = onFinishedPIN, uiState = uiState)
        )
    }

    // Back leaves through the NavController; retry, digits and backspace go straight to the view
    // model.
    PINContent(
        callbacks = PINCallback(
            onBackPressed = { navController.navigateUp() },
            onClickRetry = { viewModel.refreshAccount() },
            onEnterPIN = { viewModel.onDigitEntered(it) },
            onBackSpace = { viewModel.deleteLastDigit() }
        ),
        uiState = uiState.value
    )

    // Drawn in addition to the content, so the form stays underneath while showLoading is true.
    if (uiState.value.showLoading) {
        loadingDialog()
    }

    // The failure dialog stays up as long as errorMessage is non-null; its button calls
    // clearInputs on the view model.
    uiState.value.errorMessage?.let {
        showDialogMessage(
            resultState = ResultState.FailedState,
            message = it,
            onClickButtonAction = { viewModel.clearInputs() }
        )
    }
}

/**
 * Chooses what fills the Scaffold from uiState alone and keeps no state of its own.
 */
@Composable
private fun PINContent(
    callbacks: PINCallback,
    uiState: PinUiState
) {
    Scaffold(
        topBar = {
            Toolbar(onBackPressed = { callbacks.onBackPressed() })
        },
        content = { paddingValues ->
            when {
                // Checked first, so a pending load hides any earlier initializeError.
                uiState.initializing -> {
                    LoadingIndicator()
                }

                // A null or empty initializeError falls through to the PIN form; only a non-empty
                // one shows the retry view.
                uiState.initializeError.isNullOrEmpty().not() -> {
                    ErrorContent(
                        error = uiState.initializeError,
                        onErrorClicked = { callbacks.onClickRetry() }
                    )
                }

                else -> {
                    Column(
                        modifier = Modifier
                            .padding(top = paddingValues.calculateTopPadding())
                            .padding(bottom = paddingValues.calculateBottomPadding())
                            .padding(horizontal = AppColors.screenPadding()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // confirmPin switches both the title and the input the dots and keypad
                        // use: pinInput while creating, pinInput1 while confirming.
                        val title = if (uiState.confirmPin.not()) {
                            Res.string.createNlSixDigitPin
                        } else {
                            Res.string.confirmNlPin
                        }

                        TextTitleLarge(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = AppColors.sectionSpacing()),
                            text = stringResource(resource = title),
                            fontFamily = FontFamily.Default,
                            textAlign = TextAlign.Center
                        )

                        TextBodyMedium(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = stringResource(
                                resource = Res.string.sentenceDoNotSharePin
                            )
                        )

                        // Splits spare height with the bottom spacer at 0.6 to 1; with 160dp free,
                        // 60dp goes above the dots and 100dp below the keypad.
                        Spacer(modifier = Modifier.weight(.6f))

                        // One filled mark per digit typed in the active phase, so pinInput1 of
                        // length 4 while confirming gives 4.
                        PinInputIndicator(
                            modifier = Modifier.fillMaxWidth(fraction = .7f),
                            pinSize = if (!uiState.confirmPin) uiState.pinInput.length else uiState.pinInput1.length
                        )

                        // Shown under the dots only when pinErrorMessage is set; null draws
                        // nothing.
                        uiState.pinErrorMessage?.let { message ->
                            TextBodySmall(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = AppColors.inputSpacing()),
                                text = message,
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Center
                            )
                        }

                        // A Spacer's size is its padding, so this leaves a fixed inputSpacing gap
                        // above the keypad.
                        Spacer(modifier = Modifier.padding(top = AppColors.inputSpacing()))

                        // The backspace key follows enableBackSpace from the state, not the input
                        // length seen here.
                        NumPad(
                            modifier = Modifier,
                            enableBackButton = uiState.enableBackSpace,
                            onKeyClicked = {
                                if (uiState.confirmPin) {
                                    // The view model receives the whole candidate string, not the
                                    // single key: with pinInput1 "12" and key "3" it gets "123".
                                    callbacks.onEnterPIN(uiState.pinInput1 + it)
                                } else {
                                    callbacks.onEnterPIN(uiState.pinInput + it)
                                }
                            },
                            onBackSpace = { callbacks.onBackSpace() }
                        )

                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    )
}
