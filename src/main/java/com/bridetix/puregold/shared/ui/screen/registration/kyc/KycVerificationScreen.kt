/*
 * Screen for the first identity-verification step, drawn from KycViewModel's UI state: one of a
 * loading view, an account error, a failed result, or the citizenship-and-ID form. Every user
 * action goes through one KycVerificationCallback into the view model. Continue only opens the
 * guidelines dialog, and acknowledging it submits citizenship and then starts initialization, in
 * that order. One-time effects from the view model go to NavigationEventCollector. The loading and
 * error dialogs are drawn over whichever body is showing and depend only on showLoading and
 * errorMessage.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingContent
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.RegistrationTopBar
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.SubtitleText
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.screen.registration.result.KycVerificationResult
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue
import resources.button_login_with_another_account
import resources.button_retry
import resources.vtrUnverified
import theme.AppColors

/**
 * First step of the verification: citizenship and residence, the ID to capture, then the KYC SDK's
 * capture (started from this activity); a failed result shows here with a retry. Back leaves the
 * whole flow through navigateBack; the next steps open on hostController.
 */
@Composable
fun kycVerificationScreen(
    navigateBack: () -> Unit,
    hostController: NavHostController,
    viewModel: KycViewModel = koinViewModel(),
) {
    // Kept as a State rather than read with by, because the State object itself is passed to
    // NavigationEventCollector; an effect can then see current values instead of a copy fixed when
    // the effect started.
    val uiState = viewModel.uiState.collectAsState()
    // The safe cast yields null when the context is not an Activity, and then the setActivity call
    // below is skipped instead of crashing.
    val activity = LocalContext.current as? Activity
    var showGuidelines by remember { mutableStateOf(false) }
    // The activity must be handed over before collect, because collect suspends for as long as the
    // effect runs, and any line after it would not run while the screen is shown. With the Unit
    // key the block runs once per entry into composition and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        activity?.let { viewModel.getKyc().setActivity(it) }
        viewModel.effects.collect(NavigationEventCollector(hostController, viewModel, uiState))
    }
    // Retry on an account error calls observeAccountState again, while retry on the ID list calls
    // restartVerification. Changing account clears the message before leaving through
    // navigateBack. Continue only sets showGuidelines.
    renderKycVerificationContent(
        callback = KycVerificationCallback(
            onBackPressed = navigateBack,
            onClickRetry = { viewModel.observeAccountState() },
            onRetryCardList = { viewModel.restartVerification() },
            onCheckFilipinoCitizenship = { viewModel.setFilipinoCitizen(it) },
            onCheckPhilippineResidence = { viewModel.setPhilippineResident(it) },
            onClickDocument = { viewModel.selectCardId(it) },
            onClickRetryKyc = { viewModel.resetErrorState() },
            onClickChangeAccount = {
                viewModel.clearMessage()
                navigateBack()
            },
            onContinue = { showGuidelines = true },
        ),
        uiState = uiState.value,
    )
    // The dialog hides itself first, then calls submitCitizenship and launchDrabelioInitialization
    // in that order. showGuidelines is plain remembered state, so it resets if the composition is
    // recreated.
    if (showGuidelines) {
        showKycGuidelinesDialog(onAcknowledged = {
            showGuidelines = false
            viewModel.submitCitizenship()
            viewModel.launchDrabelioInitialization()
        })
    }
    // The loading and error checks are separate, so both dialogs can be up at the same time.
    if (uiState.value.showLoading) {
        LoadingDialog()
    }
    // The dialog stays up while errorMessage is non-null. Dismissing it calls clearErrorMessage,
    // which should set the message to null and remove the dialog.
    uiState.value.errorMessage?.let { message ->
        ResultDialog(state = ResultState.Error, message = message, onDismiss = { viewModel.clearErrorMessage() })
    }
}

@Composable
fun renderKycVerificationContent(callback: KycVerificationCallback, uiState: KycVerificationUIState) {
    val result = uiState.kycResult
    // The top bar's back action calls onBackPressed, which is navigateBack, so back leaves the
    // whole flow rather than a single step.
    Scaffold(topBar = { RegistrationTopBar(3, 1) { callback.onBackPressed() } }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = AppColors.horizontalPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppColors.verticalSpacing()),
        ) {
            // Branch order sets precedence. If loadingAccountDetail is true and accountDetailError
            // is also set, only the spinner shows. A failed result is shown only once the account
            // detail has loaded without error.
            when {
                uiState.loadingAccountDetail -> LoadingContent()
                uiState.accountDetailError != null -> ErrorContent(uiState.accountDetailError, callback.onClickRetry)
                // A verified or pending result moves on to the personal details; any other one is a failure.
                result != null && result != KycVerificationResult.Verified.instance && result != KycVerificationResult.PendingReview.instance ->
                    renderFailedKycResult(result = result, onContinueClick = callback.onClickRetryKyc) { callback.onClickChangeAccount() }
                else -> {
                    TitleText(text = "Verify Your Identity", textAlign = TextAlign.Start)
                    SubtitleText(text = "Tell us about your citizenship, then choose the ID you will capture.", textAlign = TextAlign.Start)
                    // filipinoCitizen and philippineResident may be null before the user answers;
                    // comparing with true shows null as unchecked.
                    CheckRow("I am a Filipino citizen", uiState.filipinoCitizen == true, callback.onCheckFilipinoCitizenship)
                    CheckRow("I reside in the Philippines", uiState.philippineResident == true, callback.onCheckPhilippineResidence)
                    // While the ID list loads, a spinner replaces the picker. After that, a null
                    // list becomes empty, so the menu opens with no items, and an error replaces
                    // the picker with a retry.
                    if (uiState.cardListState.loading) {
                        LoadingContent()
                    } else {
                        // expanded is false, so the menu starts closed until the card is tapped.
                        renderDocumentIdSelection(
                            cardIdsState = uiState.cardListState.cardIDList.orEmpty(),
                            expanded = false,
                            errorMessage = uiState.cardListState.error,
                            selectedCardID = uiState.selectedID,
                            onCardSelected = callback.onClickDocument,
                            onRetryClick = callback.onRetryCardList,
                        )
                    }
                    // enableContinue comes from the view model. Pressing the button only opens the
                    // guidelines dialog; the capture starts after acknowledgement.
                    FilledButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(Res.string.button_continue),
                        enabled = uiState.enableContinue,
                        onClick = callback.onContinue,
                    )
                }
            }
        }
    }
}

@Composable
private fun CheckRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the Checkbox toggles and reports the new checked value; tapping the label text does
    // nothing.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = label, style = MaterialTheme.typography.bodyLarge)
    }
}

/** The IDs the capture accepts, as a pick-one list that starts open when expanded is true. */
@Composable
fun renderDocumentIdSelection(
    cardIdsState: List<CardID>,
    expanded: Boolean,
    errorMessage: String?,
    selectedCardID: CardID?,
    onCardSelected: (CardID) -> Unit,
    onRetryClick: () -> Unit,
) {
    // An error wins over the list. The early return means no card or menu is drawn, only the
    // message and its retry.
    if (errorMessage != null) {
        renderIdSelectionError(message = errorMessage, onRetryClick = onRetryClick)
        return
    }
    // The expanded parameter is only the initial value. remember has no key, so a later change to
    // expanded is ignored while this stays in composition.
    var open by remember { mutableStateOf(expanded) }
    Box {
        // Tapping anywhere on the card opens the menu. The card shows the selected ID's
        // description, or a prompt when nothing is selected.
        OutlinedCard(modifier = Modifier.fillMaxWidth().clickable { open = true }) {
            Text(
                text = selectedCardID?.description ?: "Select the ID to capture",
                modifier = Modifier.padding(AppColors.cardPadding),
            )
        }
        // Tapping outside or pressing back closes the menu without changing the selection.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Each item closes the menu before reporting the pick, and a null description is shown
            // as empty text.
            cardIdsState.forEach { card ->
                DropdownMenuItem(text = { Text(card.description.orEmpty()) }, onClick = {
                    open = false
                    onCardSelected(card)
                })
            }
        }
    }
}

@Composable
fun renderIdSelectionError(message: String, onRetryClick: () -> Unit) {
    Column {
        // The error text uses the theme's error color. The retry button below it calls
        // onRetryClick, which the screen wires to restartVerification.
        Text(text = message, color = MaterialTheme.colorScheme.error)
        TextButton(onClick = onRetryClick) { Text(stringResource(Res.string.button_retry)) }
    }
}

/** What makes a good ID capture, shown before the capture starts; only acknowledging closes it. */
@Composable
fun showKycGuidelinesDialog(onAcknowledged: () -> Unit) {
    // The five guidelines are always shown in this fixed order.
    val guidelines = listOf(
        ScanGuideline.Guideline1,
        ScanGuideline.Guideline2,
        ScanGuideline.Guideline3,
        ScanGuideline.Guideline4,
        ScanGuideline.Guideline5,
    )
    // The empty onDismissRequest is what turns back presses and outside taps into no-ops;
    // onAcknowledged is the only way out.
    Dialog(onDismissRequest = {}) {
        Card(shape = RoundedCornerShape(AppColors.dialogCornerRadius)) {
            // The column scrolls so the button stays reachable when the five guidelines are taller
            // than the dialog.
            Column(
                modifier = Modifier.padding(AppColors.dialogPadding).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppColors.spacingMedium),
            ) {
                guidelines.forEach { renderKycGuideline(modifier = Modifier.fillMaxWidth(), guideline = it) }
                FilledButton(modifier = Modifier.fillMaxWidth(), label = "I Understand", onClick = onAcknowledged)
            }
        }
    }
}

@Composable
fun renderKycGuideline(modifier: Modifier, guideline: ScanGuideline) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(AppColors.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
        // The icon has a null contentDescription, so screen readers skip it and read only the
        // description text.
        Image(painter = painterResource(guideline.icon), contentDescription = null, modifier = Modifier.size(AppColors.iconSize()))
        Text(text = guideline.description, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A failed verification: its title and message, a retry (unless the attempts are used up) and a switch of account. */
@Composable
fun renderFailedKycResult(result: KycVerificationResult, onContinueClick: () -> Unit, onChangeAccount: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(Res.drawable.vtrUnverified), contentDescription = null, modifier = Modifier.size(AppColors.iconSize()))
        TitleText(text = result.title, textAlign = TextAlign.Center)
        SubtitleText(text = result.message, textAlign = TextAlign.Center)
        // The retry button is hidden only when the result equals the MaxAttemptsReached instance;
        // every other failure offers a retry. The change-account button is always shown.
        if (result != KycVerificationResult.MaxAttemptsReached.instance) {
            FilledButton(modifier = Modifier.fillMaxWidth(), label = stringResource(Res.string.button_retry), onClick = onContinueClick)
        }
        OutlineButton(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.button_login_with_another_account),
            onClick = onChangeAccount,
        )
    }
}
