/*
 * Renders the payment step for a load purchase: a card with the account and payment-method choice,
 * a summary card, a disclaimer and a Pay Now button, all driven by the view model's UI state.
 * JaldeTiaPaymentScreen collects that state and the view model's one-off events, builds a callback
 * object, and hands both to the stateless JaldeTiaPaymentScreenContent, which passes
 * payment-method data down to PaymentMethodSelection and PaymentMethodItem. Tapping Pay Now
 * branches on the selected method's API value: PWallet goes to a PIN confirmation route, GCash
 * starts a launch in the view model, and anything else submits directly. A string result left in
 * the current back stack entry's saved state is read when this screen composes and turns into a
 * submission or a navigation to the receipt.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialogContent
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaConfirmationPIN
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import com.valentinilk.shimmer.shimmer
import app.checkout.PaymentMethod
import payment.PaymentResult
import app.pricing.formatAmount
import app.util.formatAmount as formatCurrency
import resources.Res
import resources.account_title
import resources.amount_label
import resources.buy_load_payment_title
import resources.ic_error
import resources.load_amount_label
import resources.meralco_amount_label
import resources.mobile_number_label
import resources.pay_now
import resources.payment_disclaimer
import resources.select_payment_method
import resources.summary_title
import resources.total_amount_label
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import theme.cardVerticalPadding
import theme.cornerRadius
import theme.dividerColor
import theme.dividerThickness
import theme.screenHorizontalPadding
import theme.shimmerHeightLarge
import theme.shimmerHeightSmall
import theme.spaceLarge
import theme.spaceMedium
import theme.spaceSmall

/**
 * Draws one selectable payment method as a full-width text row; selection changes only its
 * container colour and font weight, and the tap is forwarded to onClick with no local state kept
 * here.
 */
@Composable
private fun PaymentMethodItem(
    response: GetPaymentMethodResponse,
    selected: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = if (selected) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }

    // Modifier order matters: the top padding sits outside the clip and background, leaving a gap
    // between rows, while the final spaceMedium padding is inside, so the text is inset within the
    // coloured, tappable rounded area.
    TextBodyLarge(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spaceSmall)
            .clip(RoundedCornerShape(cornerRadius))
            .background(color = backgroundColor)
            .clickable {
                onClick()
            }
            .padding(spaceMedium),
        text = response.description.orEmpty(),
        fontWeight = if (selected) {
            FontWeight.SemiBold
        } else {
            FontWeight.Normal
        }
    )
}

/**
 * Shows one of three states, checked in order: loading wins over an error, and an error wins over
 * the list, so a list that is already loaded is hidden while a reload is in progress.
 */
@Composable
private fun PaymentMethodSelection(
    isLoading: Boolean,
    list: List<GetPaymentMethodResponse>?,
    response: GetPaymentMethodResponse?,
    errorText: String?,
    onSelect: (GetPaymentMethodResponse) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        if (isLoading) {
            // Shimmer placeholders while the payment methods load
            Column {
                // The two shimmer bars, 40% and 80% of the width, take the place of the heading
                // and one method row while loading.
                Box(
                    modifier = Modifier
                        .padding(top = spaceSmall)
                        .height(shimmerHeightSmall)
                        .fillMaxWidth(0.4f)
                        .shimmer()
                        .background(Color.Cyan)
                )
                Box(
                    modifier = Modifier
                        .padding(top = spaceSmall)
                        .height(shimmerHeightLarge)
                        .fillMaxWidth(0.8f)
                        .shimmer()
                        .background(Color.Cyan)
                )
            }
        } else if (!errorText.isNullOrEmpty()) {
            // Any non-empty errorText switches to this banner; the text shown is the fixed string
            // below, not errorText itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spaceSmall)
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(spaceMedium)
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_error),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error
                )
                TextBodyLarge(
                    modifier = Modifier.weight(1f),
                    text = "Something went wrong\n Tap to retry",
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // With an empty list only the heading is drawn and no rows follow it.
            Column {
                TextBodyMedium(
                    modifier = Modifier.padding(top = spaceMedium, bottom = spaceSmall),
                    text = stringResource(Res.string.select_payment_method),
                    fontWeight = FontWeight.SemiBold
                )
                // A null list draws nothing, although the current caller passes a non-null list
                // through orEmpty. A row counts as selected when it equals the current selection
                // under the type's equals, so at most matching objects are highlighted.
                list?.forEach {
                    PaymentMethodItem(
                        response = it,
                        selected = response == it,
                        onClick = { onSelect(it) }
                    )
                }
            }
        }
    }
}

/**
 * Stateful entry point: gets its view model from Koin unless one is passed in, and wires
 * navigation, the saved-state payment result and dialogs around the stateless content.
 */
@Composable
fun JaldeTiaPaymentScreen(
    navController: NavController,
    viewModel: JaldeTiaPaymentViewModel = koinViewModel()
) {
    // Reading uiState inside the lambdas below goes through the State delegate, so each lambda
    // sees the value current at the moment it is invoked.
    val uiState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.events

    // Result left in the saved state of the current back stack entry
    val navEntry = navController.currentBackStackEntry
    // The handle belongs to whichever entry is current at this composition; another screen can
    // leave a value under the key read on the next line.
    val saveStateHandle = navEntry?.savedStateHandle
    val result = saveStateHandle?.get<String>("pwallet_payment_result")

    // Keyed on Unit, so a single collector runs for as long as the screen stays in composition and
    // is not restarted by recomposition.
    LaunchedEffect(Unit) {
        uiEvent.collect { event ->
            when (event) {
                is JaldeTiaPaymentEvent.RouteEvent -> {
                    // A RouteEvent to the receipt clears every entry above the home route, with
                    // home itself kept because inclusive is false, so Back from the receipt lands
                    // on home; any other destination is pushed on top of this screen.
                    if (event.destination == RouteJaldeTiaReceipt)
                        navController.navigate(event.destination) {
                            popUpTo(RouteHomeScreen) { inclusive = false }
                        }
                    else
                        navController.navigate(event.destination)
                }
            }
        }
    }

    // Restarts only when the handle instance changes, and uses the result read in that same
    // composition. Only the success value is acted on; any other string is ignored and left in
    // place.
    LaunchedEffect(saveStateHandle) {
        if (result != null) {
            if (result == PaymentResult.Success.value) {
                // Lower-casing both sides makes the match case-insensitive; a missing selection
                // becomes an empty string before the comparison.
                val selectedMethod = uiState.selectedPaymentMethod?.paymentMethod.orEmpty().lowercase()

                if (selectedMethod == PaymentMethod.PWallet.apiValue.lowercase()) {
                    // The key is removed before submitting so the same success is not handled a
                    // second time if this effect runs again.
                    saveStateHandle?.remove<String>("pwallet_payment_result")
                    viewModel.submitPWalletPayment()
                } else if (selectedMethod == PaymentMethod.GCash.apiValue.lowercase()) {
                    saveStateHandle?.remove<String>("pwallet_payment_result")
                    navController.navigate(RouteJaldeTiaReceipt)
                } else {
                    navController.navigate(RouteJaldeTiaReceipt) {
                        popUpTo(RouteHomeScreen) { inclusive = false }
                    }
                }
            }
        }
    }

    // The callback bundles the user actions so the content composable needs neither the view model
    // nor the NavController.
    val callback = JaldeTiaPaymentCallback(
        onBackPressed = { navController.popBackStack() },
        onSelectPaymentMethod = viewModel::selectPaymentMethod,
        onClickPayNow = {
            when (uiState.selectedPaymentMethod?.paymentMethod?.lowercase()) {
                // PWallet first asks for a PIN; the transaction label is fixed and the amount
                // travels as its plain toString text rather than a formatted currency string.
                PaymentMethod.PWallet.apiValue.lowercase() -> {
                    navController.navigate(
                        RouteJaldeTiaConfirmationPIN(
                            transaction = "Buy Load",
                            amount = uiState.amount.toString(),
                        )
                    )
                }
                // GCash hands off to the view model; any other method calls submitPWalletPayment
                // directly, with no PIN step.
                PaymentMethod.GCash.apiValue.lowercase() -> viewModel.launchGCashPayment()
                else -> viewModel.submitPWalletPayment()
            }
        },
    )

    JaldeTiaPaymentScreenContent(
        callback = callback,
        state = uiState,
    )

    // The loading dialog is drawn over the content rather than replacing it.
    if (uiState.showLoading) {
        LoadingDialogContent()
    }

    val errorMessage = uiState.errorMessage
    // The error dialog stays up until dismissed; dismissing clears the chosen method in the view
    // model and then pops this screen off the back stack.
    if (errorMessage != null)
        showDialogMessage(
            type = ResultState.FailedState,
            message = errorMessage,
            onDismiss = {
                viewModel.clearSelectedMethod()
                navController.popBackStack()
            }
        )
}

/**
 * Stateless layout: reads only the given state and reports every action through the callback, so
 * it can be rendered from plain values.
 */
@Composable
private fun JaldeTiaPaymentScreenContent(
    callback: JaldeTiaPaymentCallback,
    state: JaldeTiaPaymentUIState,
) = Scaffold(
    topBar = {
        Toolbar(
            title = stringResource(Res.string.buy_load_payment_title),
            onNavigationClick = { callback.onBackPressed() },
            backgroundColor = MaterialTheme.colorScheme.primary,
        )
    },
    content = { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = screenHorizontalPadding,
                    top = paddingValues.calculateTopPadding(),
                    end = screenHorizontalPadding,
                    bottom = spaceLarge + paddingValues.calculateBottomPadding(),
                )
                .verticalScroll(
                    state = rememberScrollState(),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // First card: account identity and the payment-method choice.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(cornerRadius)
                    )
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = spaceLarge, vertical = cardVerticalPadding),
                    verticalArrangement = Arrangement.spacedBy(spaceMedium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TextTitleMedium(
                        text = stringResource(Res.string.account_title),
                        fontWeight = FontWeight.Medium
                    )
                    // The wallet ID is preferred; the mobile number shows only when walletID is
                    // null, and an empty string when both are null.
                    TextTitleSmall(
                        text = state.walletID ?: state.mobileNo.orEmpty(),
                        fontWeight = FontWeight.Bold
                    )
                    // Passing orEmpty here means the selection composable never receives a null
                    // list from this screen.
                    PaymentMethodSelection(
                        isLoading = state.paymentMethodState.loading,
                        list = state.paymentMethodState.method.orEmpty(),
                        response = state.selectedPaymentMethod,
                        errorText = state.paymentMethodState.error,
                        onSelect = callback.onSelectPaymentMethod,
                    )
                }
            }

            // Padding on all sides of an empty spacer gives a gap twice spaceMedium tall.
            Spacer(Modifier.padding(spaceMedium))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(cornerRadius)
                    )
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = spaceLarge, vertical = cardVerticalPadding),
                    verticalArrangement = Arrangement.spacedBy(spaceMedium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TextTitleMedium(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(Res.string.summary_title),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )

                    // For Meralco Load the amount is shown through a raw string template; every
                    // other load type goes through formatAmount. Both this check and the label
                    // check below compare against an exact, case-sensitive string.
                    val loadAmountText = if (state.loadType == "Meralco Load")
                        "${state.amount}"
                    else
                        formatAmount(state.amount)
                    val loadAmountLabel = if (state.loadType == "Meralco Load")
                        stringResource(Res.string.meralco_amount_label)
                    else
                        stringResource(Res.string.load_amount_label)

                    Row(modifier = Modifier.padding(start = spaceMedium)) {
                        TextBodyLarge(text = loadAmountLabel)
                        Spacer(Modifier.weight(1f))
                        TextBodyLarge(text = loadAmountText, fontWeight = FontWeight.Medium)
                    }

                    Row(modifier = Modifier.padding(start = spaceMedium)) {
                        TextBodyLarge(text = stringResource(Res.string.mobile_number_label))
                        Spacer(Modifier.weight(1f))
                        TextBodyLarge(text = state.mobileNo.orEmpty(), fontWeight = FontWeight.Medium)
                    }

                    Row(modifier = Modifier.padding(start = spaceMedium)) {
                        TextBodyLarge(text = stringResource(Res.string.amount_label))
                        Spacer(Modifier.weight(1f))
                        // This row and the total both apply formatCurrency to the same amount, so
                        // they always show the same figure; nothing is added on top here.
                        TextBodyLarge(text = formatCurrency(state.amount), fontWeight = FontWeight.Medium)
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = spaceMedium),
                        thickness = dividerThickness,
                        color = dividerColor,
                    )

                    Row {
                        TextTitleSmall(
                            text = stringResource(Res.string.total_amount_label),
                            textAlign = TextAlign.Start
                        )
                        Spacer(Modifier.weight(1f))
                        TextTitleSmall(text = formatCurrency(state.amount))
                    }
                }
            }

            Spacer(Modifier.weight(1f))

            TextBodyMedium(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(bottom = cardVerticalPadding),
                text = stringResource(Res.string.payment_disclaimer),
                textAlign = TextAlign.Center,
                maxLines = 3,
            )

            // The button stays disabled until a method is selected, so onClickPayNow is not
            // reached from here with a null selection.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.pay_now),
                onClick = { callback.onClickPayNow() },
                enabled = state.selectedPaymentMethod != null,
            )
        }
    }
)
