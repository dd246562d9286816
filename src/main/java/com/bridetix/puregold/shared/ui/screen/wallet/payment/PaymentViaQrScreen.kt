/*
 * Builds a wallet payment screen for a scanned QR code. The outer composable collects
 * PaymentViewModel state, turns navigation and view-model calls into a PaymentViaQrCallback, and
 * layers loading, error and success dialogs over a stateless content composable. On entry it reads
 * "pwallet_payment_result" from the current back-stack entry's saved state. If that value is null
 * or empty, it passes the scanned code to the view model. Otherwise it either submits the payment
 * or clears the stored keys. The content shows a spinner, a retryable error, or the payment form,
 * depending on the merchant loading state.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.ErrorMessage
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.LoadingIndicator
import com.bridetix.puregold.shared.ui.components.StatusDialog
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RoutePaymentConfirmationPin
import dimens.iconContainerSize
import dimens.itemSpacing
import dimens.screenHorizontalPadding
import dimens.sectionSpacing
import dimens.textSpacing
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.available_balance
import resources.button_confirm_payment
import resources.ic_merchant
import resources.ic_wallet
import resources.pay_using_wallet
import resources.pwallet_title
import payment.PaymentResult
import app.util.formatAmount

@Composable
fun PaymentViaQrScreen(
    navController: NavController,
    navigateBackToDashboard: () -> Unit,
    qrCode: String?,
    viewModel: PaymentViewModel = koinViewModel()
) {
    // The delegated state is read at each use, so callbacks built here see the latest emission
    // when they are invoked, not the value from the composition that created them.
    val uiState by viewModel.state.collectAsState()
    // The current entry is this screen's own back-stack entry. A result placed in its saved state
    // is how a returning flow is told apart from a fresh scan.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    val paymentResult = savedStateHandle?.get<String>("pwallet_payment_result")

    // Load the scanned code only when no payment result is pending
    LaunchedEffect(Unit) {
        // A null or empty result counts as a fresh arrival. A null qrCode is passed on as an empty
        // string, so the view model always receives a non-null code.
        if (paymentResult.isNullOrEmpty()) {
            viewModel.onQrScanned(qrCode.orEmpty())
        }
    }

    // Both effects are keyed on Unit, so each runs once when the screen enters composition. They
    // do not run again on recomposition, even if the saved state changes later.
    LaunchedEffect(Unit) {
        paymentResult?.let { result ->
            if (result == PaymentResult.Success.value) {
                viewModel.submitPayment()
            } else {
                // Removing both keys means a later return to this entry no longer finds the old
                // result and goes back to loading the scanned code.
                savedStateHandle?.remove<String>("pwallet_payment_result")
                savedStateHandle?.remove<String>("payment_type")
            }
        }
    }

    PaymentViaQrScreenContent(
        callbacks = PaymentViaQrCallback(
            onBackPressed = {
                navigateBackToDashboard()
            },
            onClickRetry = {
                navController.navigateUp()
            },
            onEnterAmount = {
                viewModel.onAmountChanged(it)
            },
            onConfirmPayment = {
                navController.navigate(
                    route = RoutePaymentConfirmationPin(
                        amount = uiState.paymentAmount.toString(),
                        merchant = uiState.merchant.orEmpty()
                    )
                )
            }
        ),
        state = uiState
    )

    // This overlay is independent of the content branch, so it can sit over the form or over the
    // merchant spinner.
    if (uiState.showLoading) {
        LoadingDialog()
    }

    // The error dialog stays visible for as long as errorMessage is non-null.
    uiState.errorMessage?.let { message ->
        StatusDialog(
            type = DialogType.Error,
            message = message,
            onConfirm = {
                viewModel.dismissDialog()
            }
        )
    }

    // The amount is appended in its raw toString form, not through formatAmount. For example,
    // amount 150.5, merchant ABC and reference R1 give "Your payment of ₱150.5 to ABC is
    // successful." followed by a blank line and "Reference Number: R1".
    if (uiState.paymentSucceed) {
        StatusDialog(
            type = DialogType.Success,
            title = "Payment Successful",
            message = buildString {
                append("Your payment of ₱")
                append(uiState.paymentAmount)
                append(" to ${uiState.merchant} is successful.")
                append("\n\nReference Number: ${uiState.referenceNo}")
            },
            onConfirm = {
                viewModel.dismissAlert()
                navigateBackToDashboard()
            }
        )
    }
}

/**
 * Renders only from state and reports every user action through callbacks. It holds no state of
 * its own, which keeps it usable for previews and tests.
 */
@Composable
private fun PaymentViaQrScreenContent(
    callbacks: PaymentViaQrCallback,
    state: PaymentViaQrUIState,
) {
    Scaffold(
        topBar = {
            Toolbar(
                title = stringResource(Res.string.pwallet_title),
                navigationAction = {
                    callbacks.onBackPressed.invoke()
                },
                containerColor = MaterialTheme.colorScheme.primary
            )
        }
    ) { paddingValues ->
        when {
            // Branch order matters: while loadingMerchant is true, a merchant error is not shown,
            // even if one is already set.
            state.loadingMerchant -> {
                LoadingIndicator()
            }

            // An empty error string counts as no error, so the form is rendered instead.
            !state.merchantError.isNullOrEmpty() -> {
                ErrorMessage(
                    message = state.merchantError,
                    onDismissed = {
                        callbacks.onClickRetry.invoke()
                    }
                )
            }

            else -> {
                // imePadding lifts the form above the on-screen keyboard. Only the Scaffold's top
                // inset is applied here, and the bottom inset is not.
                Column(
                    modifier = Modifier.fillMaxSize().imePadding()
                        .padding(top = paddingValues.calculateTopPadding())
                        .padding(horizontal = screenHorizontalPadding)
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_merchant),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = sectionSpacing)
                                .size(iconContainerSize)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .padding(itemSpacing),
                            tint = MaterialTheme.colorScheme.primary
                        )

                        TextTitleLarge(
                            text = state.merchant.orEmpty(),
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(
                                top = itemSpacing,
                                bottom = sectionSpacing
                            )
                        )

                        // The field shows whatever the state holds: a null amount appears as an
                        // empty field, and any other value appears in its string form. Every edit
                        // goes straight to onAmountChanged, so the view model decides what text is
                        // kept and whether paymentAmountError is set.
                        AppTextField(
                            modifier = Modifier.fillMaxWidth(),
                            errorMessage = state.paymentAmountError,
                            placeholder = "Enter Payment Amount",
                            imeAction = ImeAction.Done,
                            keyboardType = KeyboardType.Decimal,
                            singleLine = true,
                            value = (state.paymentAmount ?: "").toString(),
                            onValueChange = callbacks.onEnterAmount
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = sectionSpacing)
                        ) {
                            // The wallet icon and label form a header, and the weighted label
                            // takes the remaining width of the row.
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_wallet),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary
                                )

                                TextBodyLarge(
                                    modifier = Modifier
                                        .padding(start = textSpacing)
                                        .weight(1f),
                                    text = stringResource(Res.string.pay_using_wallet)
                                )
                            }

                            // The balance row adds the screen horizontal padding a second time,
                            // indenting it under the wallet header.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = screenHorizontalPadding)
                                    .padding(top = itemSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The weight pushes the formatted balance to the trailing edge of
                                // the row.
                                TextBodyMedium(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(bottom = textSpacing),
                                    text = stringResource(Res.string.available_balance)
                                )

                                TextBodyMedium(
                                    modifier = Modifier.padding(bottom = sectionSpacing),
                                    text = formatAmount(state.walletBalance),
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                    }

                    // The button sits after the centered column, so it follows the form. Whether
                    // it can be pressed depends only on state.enableConfirmPayment.
                    FilledButton(
                        text = stringResource(Res.string.button_confirm_payment),
                        onClick = {
                            callbacks.onConfirmPayment.invoke()
                        },
                        enabled = state.enableConfirmPayment,
                        modifier = Modifier
                            .padding(bottom = itemSpacing)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
