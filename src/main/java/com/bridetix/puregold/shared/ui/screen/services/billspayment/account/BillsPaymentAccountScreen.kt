/*
 * Builds the bills-payment account screen: a form of biller-defined fields and an amount, a
 * P-Wallet balance card, a confirmation dialog, and loading and error dialogs. The entry
 * composable gets its view model from Koin and collects its UI state and bill fields as Compose
 * state. It routes every user action back to the view model through one callback bundle, and the
 * private composables below only render what they are given. Events from eventFlow are collected
 * once per screen, and their collector shares the showConfirmation flag that opens the dialog. A
 * payment result left in the back stack entry's saved state is consumed once and, on success,
 * either starts the P-Wallet payment or emits the receipt.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.bills.BillFieldDetail
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialogContent
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.valentinilk.shimmer.shimmer
import app.checkout.PaymentMethod
import payment.PaymentResult
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.account_name
import resources.account_number
import resources.amount
import resources.cancel
import resources.confirm
import resources.ic_favorite_filled
import resources.ic_favorite_outline
import resources.ic_pwallet
import resources.ic_refresh
import resources.pay
import resources.payment_details
import resources.payment_method
import resources.pwallet_balance
import resources.pwallet_balance_error
import resources.pwallet_balance_value
import resources.service_fee
import resources.total_amount
import app.ui.theme.AppTheme
import theme.Dimens
import app.util.BalanceParser
import app.util.PrefixTransformation
import app.util.formatAmount
import app.util.formatPesoText
import app.util.orZero

/**
 * Stateful entry point. Every value shown below comes from the view model's flows, and every
 * change is sent back to it as a call, so the view model owns the data. favoriteID may be null and
 * is passed on unchanged.
 */
@Composable
fun BillsPaymentAccountScreen(
    navController: NavController,
    favoriteID: String?,
    viewModel: BillsPaymentViewModel = koinViewModel()
) {
    // The screen recomposes on each new UI state. The confirmation dialog and the saved-state
    // handler below read this value as it stood at that composition.
    val state by viewModel.uiStateFlow.collectAsState()
    // Holds one entry per biller input field, in display order. The confirmation dialog relies on
    // that order for the account number and name.
    val billFields by viewModel.billFieldsFlow.collectAsState()

    // Only a reference to the flow. It is collected inside the effect below, not during
    // composition.
    val event = viewModel.eventFlow

    // Shared by the event collector, which can open the dialog, and by the dialog's own Confirm
    // and Cancel. remember keeps it across recompositions but not across a configuration change.
    val showConfirmation = remember { mutableStateOf(false) }


    // Loads the favorite whenever favoriteID changes
    LaunchedEffect(favoriteID) {
        viewModel.loadFavorite(favoriteID)
    }

    // Another destination writes its result under the key "pwallet_payment_result" in this back
    // stack entry's saved state. The value is read during composition so the effect below can act
    // on it. Both reads are null when there is no current entry.
    val currentBackStackEntry = navController.currentBackStackEntry
    val savedStateHandle = currentBackStackEntry?.savedStateHandle
    val pwalletPaymentResult =
        savedStateHandle?.get<String>("pwallet_payment_result")
    // Keyed on Unit, so one collector runs for as long as this composable stays in the
    // composition. It gets the nav controller, the saved-state handle and the dialog flag.
    LaunchedEffect(Unit) {
        event.collect(BillsPaymentResultCollector(navController, savedStateHandle, showConfirmation))
    }

    // Removing the key before acting means the same result is handled at most once. If the effect
    // runs again with the key already gone, pwalletPaymentResult reads null and nothing happens.
    // Any value other than PaymentResult.Success.value is dropped without action.
    LaunchedEffect(savedStateHandle) {
        if (pwalletPaymentResult != null) {
            savedStateHandle?.remove<String>("pwallet_payment_result")
            // Handle the saved state data
            when (pwalletPaymentResult) {
                PaymentResult.Success.value -> {
                    // Falls back to an empty reference number when the state has none.
                    val accountNumberString = state.partnerReferenceNo ?: ""
                    // Both sides are lowercased, so the method code matches regardless of case. A
                    // null payment method gives a null subject and falls to the else branch.
                    when (state.paymentMethod?.paymentMethod?.lowercase()) {
                        PaymentMethod.PWallet.code.lowercase() -> {
                            // For P-Wallet the PIN was the last step: the payment is made with the
                            // reference number, and its answer emits the receipt.
                            viewModel.startEcPayPayment(accountNumberString)
                        }

                        // Card and every other method take the same path. The receipt is emitted
                        // straight away with no extra payment call.
                        PaymentMethod.Card.code.lowercase() -> {
                            viewModel.emitReceipt()
                        }

                        else -> {
                            viewModel.emitReceipt()
                        }
                    }

                }
            }
        }
    }

    // Builds a new callback bundle on every recomposition. Each lambda forwards one user action to
    // the matching view model method.
    BillsPaymentAccountScreenContent(
        callbacks = BillsPaymentAccountCallback(
            onBackPressed = { navController.popBackStack() },
            onClickRetry = { viewModel.loadBillers() },
            onSelectPaymentMethod = { viewModel.setPaymentMethod(it) },
            onUpdateField = { index, value -> viewModel.setFieldValue(index, value) },
            onChangeEmail = { viewModel.setInputText(it) },
            onChangeAmount = { viewModel.onAmountChanged(it) },
            onClickPay = { viewModel.onPayClicked() }
        ),
        billFields = billFields,
        uiState = state
    )

    // The dialog exists only while the flag is true. Confirm and Cancel both clear the flag,
    // Confirm doing so before it starts the transaction.
    if (showConfirmation.value) {
        val billerName = state.billerDetail?.description ?: ""
        val amount = state.amount.orZero().replace(",", "").toDouble()
        val paymentMethodName = state.paymentMethod?.description ?: ""
        // Takes the account number from the first bill field and the account name from the second.
        // getOrNull gives an empty string when the list is shorter than that or the entry is null.
        val accountNumber = billFields.getOrNull(0)?.value ?: ""
        val accountName = billFields.getOrNull(1)?.value ?: ""
        // The service charge text is turned into a Double through BalanceParser.orZero before it
        // reaches the dialog.
        val serviceFee = BalanceParser.orZero(state.billerDetail?.serviceCharge)
        // The total is passed as the string form of state.totalAmount and formatted inside the
        // dialog. The favorite toggle shows state.isAccountFound.
        DialogConfirmation(
            billerName = billerName,
            amount = amount,
            serviceFee = serviceFee,
            accountNumber = accountNumber,
            accountName = accountName,
            paymentMethod = paymentMethodName,
            totalAmount = state.totalAmount.toString(),
            isFavorite = state.isAccountFound,
            onAddFavorite = { viewModel.submitBillPayment() },
            onRemoveFavorite = { viewModel.removeFavorite() },
            onConfirm = {
                showConfirmation.value = false
                viewModel.startEcPayTransaction(state.partnerReferenceNo ?: "")
            },
            onDismiss = { showConfirmation.value = false }
        )
    }

    // The loading dialog is drawn over the screen while state.showDialog is true.
    if (state.showDialog) {
        LoadingDialogContent()
    }

    // A failure dialog shows while errorMessage is non-null. Dismissing it asks the view model to
    // clear the message, and that change is what hides the dialog.
    state.errorMessage?.let { message ->
        showDialogMessage(
            dialogType = ResultState.FailedState,
            message = message,
            onDismiss = { viewModel.clearError() }
        )
    }
}

/**
 * Stateless layout. It takes state and callbacks only, so it can be shown with any state and has
 * no view model of its own.
 */
@Composable
private fun BillsPaymentAccountScreenContent(
    callbacks: BillsPaymentAccountCallback,
    billFields: List<BillFieldDetail?>,
    uiState: BillsPaymentAccountUIState
) {
    Scaffold(
        topBar = {
            topBarContent(
                uiState,
                callbacks
            )
        }
    ) { paddingValues ->
        screenBody(uiState, callbacks, billFields, paddingValues)
    }
}

/**
 * Uses the biller description as the title, which may be null before the biller detail loads. The
 * navigation icon triggers the back callback.
 */
@Composable
private fun topBarContent(
    uiState: BillsPaymentAccountUIState,
    callbacks: BillsPaymentAccountCallback
) {
    Toolbar(
        title = uiState.billerDetail?.description,
        onNavigationClick = { callbacks.onBackPressed() },
        contentColor = MaterialTheme.colorScheme.primary
    )
}

/**
 * Picks one of three bodies in priority order. A pending load shows the shimmer. Otherwise,
 * non-empty inputText shows ErrorContent with that text and a retry that reloads billers.
 * Otherwise the form is shown.
 */
@Composable
private fun screenBody(
    uiState: BillsPaymentAccountUIState,
    callbacks: BillsPaymentAccountCallback,
    billFields: List<BillFieldDetail?>,
    paddingValues: PaddingValues
) {
    if (uiState.isPending) {
        FormShimmer(
            modifier = Modifier.padding(
                start = Dimens.screenHorizontalPadding,
                top = paddingValues.calculateTopPadding(),
                end = Dimens.screenHorizontalPadding,
                bottom = paddingValues.calculateBottomPadding()
            )
        )
    } else if (uiState.inputText.isNullOrEmpty().not()) {
        ErrorContent(
            message = uiState.inputText ?: "",
            onRetry = { callbacks.onClickRetry() }
        )
    } else {
        // consumeWindowInsets marks the Scaffold insets already applied through paddingValues as
        // consumed. imePadding then adds only the keyboard height still left over.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Dimens.screenHorizontalPadding,
                    top = paddingValues.calculateTopPadding(),
                    end = Dimens.screenHorizontalPadding,
                    bottom = paddingValues.calculateBottomPadding()
                )
                .consumeWindowInsets(paddingValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
        ) {
            TextBodyLarge(
                modifier = Modifier.fillMaxWidth(),
                text = uiState.billerDetail?.description.orEmpty(),
                fontWeight = FontWeight.Normal
            )
            // One outlined field per bill field, with its index passed back so the view model
            // updates the right entry. The formats "6-16 Digit Account Number" and "Numeric" get a
            // number keyboard, and all others get text. The length limit is maximumLength, or else
            // width as an Int. For example, with maximumLength null and width 10, an 11-character
            // edit is dropped and the field keeps its previous value.
            billFields.forEachIndexed { index, billField ->
                TextFieldOutlined(
                    modifier = Modifier.padding(top = Dimens.spacingSmall),
                    errorMessage = billField?.errorMessage,
                    label = billField?.caption ?: billField?.description,
                    imeAction = ImeAction.Next,
                    keyboardType = when (billField?.format) {
                        "6-16 Digit Account Number" -> KeyboardType.Number
                        "Numeric" -> KeyboardType.Number
                        else -> KeyboardType.Text
                    },
                    value = billField?.value.orEmpty(),
                    onValueChange = {
                        // Ignore input beyond the field's maximum length
                        val maxLength = billField?.maximumLength
                            ?: billField?.width.orZero().toInt()
                        if (it.length <= maxLength) {
                            // Only edits within the limit reach the view model, so the stored
                            // value never exceeds it.
                            callbacks.onUpdateField(index, it)
                        }
                    }
                )
            }

            TextBodyMedium(
                modifier = Modifier.padding(top = Dimens.spacingSmall),
                text = stringResource(Res.string.payment_details),
                fontWeight = FontWeight.SemiBold
            )

            // Unlike the bill fields, every edit is forwarded unchanged, and validation feedback
            // comes back as amountError. The peso sign is supplied as a visual transformation, not
            // typed by the user.
            TextFieldOutlined(
                errorMessage = uiState.amountError,
                label = stringResource(Res.string.amount),
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Number,
                singleLine = true,
                value = uiState.amount ?: "",
                visualTransformation = PrefixTransformation("\u20b1"),
                onValueChange = {
                    callbacks.onChangeAmount(it)
                }
            )

            // Shows the biller's service charge, parsed through BalanceParser.orZero and formatted
            // with formatAmount, followed by a fixed sentence.
            TextBodySmall(
                modifier = Modifier.padding(
                    horizontal = Dimens.spacingMedium,
                    vertical = Dimens.spacingSmall
                ),
                text = formatAmount(BalanceParser.orZero(uiState.billerDetail?.serviceCharge)) +
                    " service fee will be charged."
            )

            // The remarks line is hidden only when the biller sends the literal text "NULL".
            if (uiState.billerDetail?.remarks != "NULL") {
                TextBodySmall(
                    modifier = Modifier.padding(top = Dimens.spacingMedium),
                    text = uiState.billerDetail?.remarks ?: "",
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // The wallet balance goes through orZero and then formatPesoText before display. The
            // loading and error flags pick which card is drawn.
            PWalletBalance(
                modifier = Modifier.padding(top = Dimens.spacingMedium),
                isLoading = uiState.walletState.loading,
                balance = uiState.walletState.walletBalance.orZero().formatPesoText(),
                errorMessage = uiState.walletState.error
            )

            Spacer(modifier = Modifier.weight(1f))

            FilledButton(
                modifier = Modifier
                    .padding(top = Dimens.spacingSmall)
                    .fillMaxWidth(),
                text = stringResource(Res.string.pay),
                onClick = {
                    callbacks.onClickPay()
                }
            )
        }
    }
}

/**
 * Two-column row. The title takes the remaining width through weight, which pushes the value to
 * the end edge.
 */
@Composable
private fun ConfirmPaymentDetail(title: String, value: String) {
    Row(
        modifier = Modifier.padding(top = Dimens.spacingSmall)
    ) {
        TextBodyMedium(modifier = Modifier.weight(1f), text = title)
        TextBodyMedium(text = value, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
    }
}

/**
 * Stateless confirmation dialog. All values are formatted by the caller or here, and every action
 * is a callback. onDismissRequest does nothing, so back presses and taps outside leave it open.
 * Only Cancel calls onDismiss, and only Confirm calls onConfirm.
 */
@Composable
private fun DialogConfirmation(
    billerName: String,
    amount: Double,
    serviceFee: Double,
    accountNumber: String,
    accountName: String,
    paymentMethod: String,
    totalAmount: String,
    isFavorite: Boolean,
    onAddFavorite: () -> Unit,
    onRemoveFavorite: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = {

    }) {
        AppTheme {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(Dimens.dialogCornerRadius))
                    .background(MaterialTheme.colorScheme.background)
                    .padding(Dimens.spacingMedium)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextBodyMedium(
                    modifier = Modifier.padding(vertical = Dimens.spacingMedium),
                    text = "Confirm Payment",
                    fontWeight = FontWeight.SemiBold
                )
                TextBodyLarge(
                    text = billerName,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                Box(
                    modifier = Modifier
                        .padding(top = Dimens.spacingLarge)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(Dimens.spacingMedium)
                        .fillMaxWidth()
                ) {
                    ConfirmPaymentDetail(stringResource(Res.string.account_number), accountNumber)
                }
                Box(
                    modifier = Modifier
                        .padding(top = Dimens.spacingMedium)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(Dimens.spacingMedium)
                        .fillMaxWidth()
                ) {
                    ConfirmPaymentDetail(stringResource(Res.string.account_name), accountName)
                }
                Box(
                    modifier = Modifier
                        .padding(top = Dimens.spacingSmall)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(Dimens.spacingMedium)
                        .fillMaxWidth()
                ) {
                    ConfirmPaymentDetail(stringResource(Res.string.payment_method), paymentMethod)
                }
                Column(
                    modifier = Modifier
                        .padding(top = Dimens.spacingSmall)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(Dimens.spacingMedium)
                        .fillMaxWidth()
                ) {
                    // Amount and service fee are formatted with formatAmount. The total below uses
                    // formatPesoText on the string it received.
                    ConfirmPaymentDetail(
                        stringResource(Res.string.amount),
                        formatAmount(amount)
                    )
                    ConfirmPaymentDetail(stringResource(Res.string.service_fee), formatAmount(serviceFee))
                    HorizontalDivider(modifier = Modifier.fillMaxWidth())
                    Row(
                        modifier = Modifier.padding(top = Dimens.spacingMedium)
                    ) {
                        TextBodyLarge(
                            modifier = Modifier.weight(1f),
                            text = stringResource(Res.string.total_amount),
                            fontWeight = FontWeight.SemiBold
                        )
                        TextBodyLarge(
                            text = totalAmount.formatPesoText(),
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = Dimens.spacingMedium)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .clickable {
                            // One row toggles favorite status. When isFavorite is false a tap
                            // calls onAddFavorite, and when it is true a tap calls
                            // onRemoveFavorite. The label and icon follow the same flag.
                            if (!isFavorite) {
                                onAddFavorite()
                            } else {
                                onRemoveFavorite()
                            }
                        }
                        .padding(Dimens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextBodyMedium(
                        modifier = Modifier.weight(1f),
                        text = if (isFavorite) "Added to favorites" else "Add details to favorites",
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                    val favoriteIcon = if (isFavorite) {
                        painterResource(Res.drawable.ic_favorite_filled)
                    } else {
                        painterResource(Res.drawable.ic_favorite_outline)
                    }
                    Icon(
                        painter = favoriteIcon,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }

                Row(
                    modifier = Modifier.padding(top = Dimens.spacingMedium)
                ) {
                    // The two buttons get equal weight, so they split the row evenly around the
                    // fixed spacer.
                    OutlineButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(Res.string.cancel),
                        onClick = { onDismiss.invoke() }
                    )
                    Spacer(modifier = Modifier.size(Dimens.buttonSpacing))
                    FilledButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(Res.string.confirm),
                        onClick = { onConfirm() }
                    )
                }
            }
        }
    }
}

/**
 * Draws one of three balance cards. Loading takes priority, then a non-empty error message, then
 * the balance itself. The caller's modifier comes first, and each card then adds its own top
 * padding, background and inner padding.
 */
@Composable
private fun PWalletBalance(
    modifier: Modifier,
    isLoading: Boolean,
    balance: String,
    errorMessage: String?
) {
    if (isLoading) {
        // Shimmer placeholders while the balance loads
        Row(
            modifier = Modifier
                .then(modifier)
                .padding(top = Dimens.spacingMedium)
                .clip(RoundedCornerShape(Dimens.cornerRadiusMedium))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These placeholders copy the icon and two text lines of the balance card, at 30% and
            // 70% width, so the layout keeps its shape when the data arrives.
            Box(
                modifier = Modifier
                    .padding(end = Dimens.spacingMedium)
                    .size(Dimens.iconSize)
                    .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                    .shimmer()
                    .background(Color.LightGray)
            )
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .height(Dimens.shimmerLineHeight)
                        .fillMaxWidth(0.3f)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                        .shimmer()
                        .background(Color.LightGray)
                )
                Box(
                    modifier = Modifier
                        .padding(top = Dimens.spacingSmall)
                        .height(Dimens.shimmerLineHeight)
                        .fillMaxWidth(0.7f)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                        .shimmer()
                        .background(Color.LightGray)
                )
            }
        }
    } else if (!isLoading && errorMessage.isNullOrEmpty().not()) {
        // Error state
        Row(
            modifier = Modifier
                .then(modifier)
                .padding(top = Dimens.spacingMedium)
                .clip(RoundedCornerShape(Dimens.cornerRadiusMedium))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The error card reuses the balance card's layout, with a refresh icon tinted in the
            // error color in place of the wallet image.
            Icon(
                painter = painterResource(Res.drawable.ic_refresh),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Dimens.spacingMedium)
                    .size(Dimens.iconSize)
                    .padding(Dimens.spacingSmall),
                tint = MaterialTheme.colorScheme.error
            )
            Column(modifier = Modifier.weight(1f)) {
                TextBodyLarge(
                    text = stringResource(Res.string.pwallet_balance_error),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                TextBodyMedium(
                    modifier = Modifier.padding(top = Dimens.spacingSmall),
                    text = "Tap to refresh P-Wallet balance.",
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    } else {
        // Show the balance
        Row(
            modifier = Modifier
                .then(modifier)
                .padding(top = Dimens.spacingMedium)
                .clip(RoundedCornerShape(Dimens.cornerRadiusMedium))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_pwallet),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Dimens.spacingMedium)
                    .size(Dimens.iconSize)
            )
            Column(modifier = Modifier.weight(1f)) {
                TextBodyLarge(
                    text = stringResource(Res.string.pwallet_balance),
                    fontWeight = FontWeight.SemiBold
                )
                // The formatted balance text is inserted into the pwallet_balance_value string
                // resource as its argument.
                TextBodyMedium(
                    modifier = Modifier.padding(top = Dimens.spacingSmall),
                    text = stringResource(Res.string.pwallet_balance_value, balance),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Loading placeholder for the whole form: one header bar at 60% width and two full-width field
 * bars. Padding comes from the caller's modifier, which is chained after fillMaxSize.
 */
@Composable
private fun FormShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxSize().then(modifier),
    ) {
        // Header placeholder
        Box(
            modifier = Modifier
                .padding(top = Dimens.spacingLarge)
                .fillMaxWidth(0.6f)
                .size(Dimens.iconSize)
                .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                .shimmer()
                .background(Color.LightGray)
        )

        // Form Fields
        Box(
            modifier = Modifier
                .padding(top = Dimens.spacingSmall)
                .fillMaxWidth()
                .size(Dimens.shimmerFieldHeight)
                .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                .shimmer()
                .background(Color.LightGray)
        )

        // Second field placeholder, the same as the first.
        Box(
            modifier = Modifier
                .padding(top = Dimens.spacingSmall)
                .fillMaxWidth()
                .size(Dimens.shimmerFieldHeight)
                .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                .shimmer()
                .background(Color.LightGray)
        )
    }
}
