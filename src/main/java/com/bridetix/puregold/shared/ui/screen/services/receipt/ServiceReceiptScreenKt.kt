/*
 * Renders a receipt screen after a service payment, showing either a bills-pay receipt or a
 * JaldeTia receipt taken from a ReceiptViewModel's state. ServiceReceiptScreen collects that
 * state, asks the view model once to load the given service, and passes the state with a
 * ReceiptActions to a Scaffold-wrapped layout. The layout stacks a status card (icon, title,
 * optional biller, amount) and a details card, then a full-width button that calls actions.onBack.
 * Which receipt is shown is decided by null checks on the state, and the JaldeTia receipt takes
 * precedence whenever it is non-null.
 */
package com.bridetix.puregold.shared.ui.screen.services.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextHeadlineLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_checkout
import resources.ic_transaction_result_check
import resources.label_service_no
import resources.label_transaction_id
import resources.load_details
import resources.load_purchase_success
import resources.load_type
import resources.mobile_no
import resources.p_dash_wallet
import resources.payment_method
import resources.reference_no
import theme.AppColors
import theme.Dimens
import app.util.formatAmount
import app.util.formatDateTime
import app.util.maskAllButLast

/**
 * Draws one label/value row: the label in the onSurfaceVariant color at the start and the value at
 * the end, with a medium top padding separating consecutive rows.
 */
@Composable
private fun TransactionDetail(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier
            .padding(top = Dimens.spacingMedium())
    ) {
        TextBodyMedium(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Inside a Row, weight(1f) takes all leftover width, so the label stays at the start and
        // the value is pushed to the end; without it the two texts would sit side by side.
        Spacer(modifier = Modifier.weight(1f))
        TextBodyMedium(
            text = value
        )
    }
}

/**
 * Lists the bills-pay fields under hard-coded English labels; nullable text fields fall back to an
 * empty string so the row still appears with a blank value, while dateTime and amount go through
 * formatDateTime and formatAmount.
 */
@Composable
private fun BillsPayReceiptContent(receipt: BillsPayReceiptModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingLarge()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall())
    ) {
        TextTitleMedium(
            text = "Payment Details",
            fontWeight = FontWeight.Bold
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall())

        ) {
            // The ?: "" keeps a missing reference number from reaching the row as null; the same
            // fallback is used for the transaction number and payment method.
            TransactionDetail(
                label = "Reference No.",
                value = receipt.referenceNo ?: ""
            )
            TransactionDetail(
                label = "Transaction No.",
                value = receipt.transactionId ?: ""
            )
            TransactionDetail(
                label = "Date Time",
                value = formatDateTime(receipt.dateTime)
            )
            TransactionDetail(
                label = "Payment Method",
                value = receipt.paymentMethod ?: ""
            )
            TransactionDetail(
                label = "Total",
                value = formatAmount(receipt.amount)
            )
        }

    }
}

/**
 * Lists the JaldeTia fields with labels from string resources, unlike the bills-pay card, which
 * uses literal English labels.
 */
@Composable
private fun JaldeTiaReceiptContent(receipt: JaldeTiaReceiptModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingLarge()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall())
    ) {
        TextTitleMedium(
            text =  stringResource(Res.string.load_details),
            fontWeight = FontWeight.Bold
        )


        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall())
        ) {
            TransactionDetail(
                label = stringResource(Res.string.label_transaction_id),
                value = receipt.transactionId ?:""
            )
            TransactionDetail(
                label =  stringResource(Res.string.load_purchase_success),
                value =  receipt.dateTime.toString()
            )
            TransactionDetail(
                label = stringResource(Res.string.reference_no),
                value =  receipt.referenceNo ?: ""
            )
            // The comparison is an exact, case-sensitive string match; only that value switches
            // the row to the service-number label with the number shown unmasked, and every other
            // load type, null included, takes the masked mobile-number branch.
            if (receipt.dataLoadType == "Meralco Load") {
                TransactionDetail(stringResource(Res.string.label_service_no),  receipt.mobileNo.toString())
            }
            else{
                // A null mobileNo becomes "" before maskAllButLast(4) is called, since that
                // extension is called on a non-null String here.
                TransactionDetail(
                    stringResource(Res.string.mobile_no),
                    (receipt.mobileNo ?: "").maskAllButLast(4))
            }
            TransactionDetail(
                stringResource(Res.string.load_type),
                receipt.loadType ?: ""
            )
            TransactionDetail(
                stringResource(Res.string.payment_method),
                receipt.paymentType?: ""
            )
        }
    }
}

/**
 * Scaffold supplies the system/bar insets as PaddingValues, which are forwarded so the inner
 * layout can apply them itself.
 */
@Composable
private fun ServiceReceiptContent(
    actions: ReceiptActions,
    state: ReceiptState
) {
    Scaffold { paddingValues ->
        serviceReceiptInnerContent(actions, state, paddingValues)
    }
}

/**
 * Paints a full-screen linear gradient behind a vertically scrolling column; the Scaffold's top
 * and bottom insets are applied to the column, while horizontal spacing comes from the screen
 * padding.
 */
@Composable
private fun serviceReceiptInnerContent(
    actions: ReceiptActions,
    state: ReceiptState,
    paddingValues: PaddingValues
) {
    val outerModifier = Modifier
        .fillMaxSize()
        .background(
            Brush.linearGradient(
                colors = listOf( AppColors.gradientStart(),  AppColors.gradientEnd())
            )
        )
    Box(modifier = outerModifier) {
        // Horizontal screen padding is applied here and again on each Card, so the cards are inset
        // by twice that amount while the button is inset once.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
                .padding(horizontal = Dimens.screenHorizontalPadding())
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(Dimens.screenTopSpacing()))
            // Both cards share shape, surface color and elevation; the first holds the status
            // summary and the second the receipt details.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenHorizontalPadding()),
                shape = RoundedCornerShape(Dimens.cardCornerRadius()),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation())
            ) { paymentStatusCard(state) }
            Spacer(modifier = Modifier.height(Dimens.cardSpacing()))
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenHorizontalPadding()),
                shape = RoundedCornerShape(Dimens.cardCornerRadius()),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation())
            ) { receiptCardBody(state) }
            Spacer(modifier = Modifier.weight(1f))
            // Although labeled with the checkout string, the button only invokes actions.onBack.
            FilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.spacingSmall()),
                label = stringResource(Res.string.button_checkout),
                onClick = { actions.onBack() },
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                textColor = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Uses a ColumnScope receiver because it runs inside the Card's content lambda; if both receipts
 * are null the details card renders with no content.
 */
@Composable
private fun ColumnScope.receiptCardBody(state: ReceiptState) {
    // Checking the JaldeTia receipt first means it wins when both receipts are set, matching the
    // amount choice in paymentStatusCard.
    if (state.jaldeTiaReceipt != null) {
        JaldeTiaReceiptContent(state.jaldeTiaReceipt)
    } else if (state.billsPayReceipt != null) {
        println("Bills pay receipt")
        BillsPayReceiptContent(state.billsPayReceipt)
    }
}

/**
 * Centers the result icon, a title, the biller name for bills-pay receipts only, and the amount of
 * whichever receipt the details card shows.
 */
@Composable
private fun ColumnScope.paymentStatusCard(state: ReceiptState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacingLarge()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_transaction_result_check),
            contentDescription = null,
            modifier = Modifier.height(Dimens.resultIconSize())

        )

        // Only a Service.Pending service gets the p_dash_wallet string as title; any other service
        // shows the literal "Payment Success".
        val title = if (state.service is Service.Pending) {
            stringResource(Res.string.p_dash_wallet)
        } else {
            "Payment Success"
        }
        TextHeadlineLarge(text = title)

        // The biller line exists only when a bills-pay receipt is present; a null biller still
        // renders as an empty title line.
        state.billsPayReceipt?.let {
            TextTitleLarge(text = it.biller ?: "")
        }

        // Same precedence as receiptCardBody: the JaldeTia amount if that receipt exists,
        // otherwise the bills-pay amount, which is passed to formatAmount possibly as null when
        // neither receipt is loaded.
        TextTitleLarge(
            text = if (state.jaldeTiaReceipt != null) {
                formatAmount(state.jaldeTiaReceipt.amount)
            } else {
                formatAmount(state.billsPayReceipt?.amount)
            }
        )

    }
}

/**
 * Entry point for navigation; the view model defaults to a Koin-provided instance so callers
 * normally pass only the controller and the service.
 */
@Composable
fun ServiceReceiptScreen(
    navController: NavController,
    service: Service,
    viewModel: ReceiptViewModel = koinViewModel()
) {
    // collectAsState turns the view model's state flow into Compose state, so every new emission
    // recomposes the screen.
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, the effect runs loadService once when the screen enters composition and not
    // on recomposition, so a later change of the service argument does not reload.
    LaunchedEffect(Unit) {
        viewModel.loadService(service)
    }

    // onBack pops the navigation back stack and is passed as the first ReceiptActions argument;
    // the second argument is an empty lambda.
    val onBack: () -> Unit = { navController.popBackStack() }
    val onNoOp: () -> Unit = { }
    ServiceReceiptContent(ReceiptActions(onBack, onNoOp), state)
}
