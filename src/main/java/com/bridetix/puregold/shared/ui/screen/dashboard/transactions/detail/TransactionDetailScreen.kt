/*
 * Shows the details of one transaction. TransactionDetailScreen collects the view model's state,
 * asks the view model to load the chosen transaction, and hands the state to
 * TransactionDetailContent. Depending on which state fields are non-null, the content shows a
 * wallet-activity card, a bills-payment card, both, or neither. Each card has a heading, a
 * peso-formatted amount and a divider, followed by label/value rows built by TransactionDetail.
 * The wallet card picks its heading and its rows from the activity's transaction code, compared in
 * upper case.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.cache.WalletActivity
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailUIState
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailViewModel
import app.util.formatPesoText
import app.util.formatDateTime as formatDate
import resources.Res
import resources.label_transaction_details
import org.jetbrains.compose.resources.stringResource
import theme.Dimens
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point for the screen. `type` and `transactionId` are forwarded to the view model, and the
 * view model is supplied by Koin unless a caller passes one in. The back action is passed straight
 * down to the toolbar.
 */
@Composable
fun TransactionDetailScreen(
    transactionId: String? = null,
    type: String,
    onBackPressed: () -> Unit,
    viewModel: TransactionDetailViewModel = koinViewModel(),
) {
    // Collecting the state makes the screen recompose whenever the view model publishes a new
    // `TransactionDetailUIState`.
    val uiState by viewModel.state.collectAsState()

    // The effect is keyed only on `type`, so the load runs on first composition and again whenever
    // `type` changes. A new `transactionId` with the same `type` does not restart it, and
    // recompositions that keep the same `type` do not reload.
    LaunchedEffect(key1 = type) {
        viewModel.onTransactionSelected(type, transactionId)
    }

    // The content composable takes only plain state and a callback, so it never touches the view
    // model.
    TransactionDetailContent(
        onBackPressed = onBackPressed,
        uiState = uiState
    )
}

@Composable
private fun TransactionDetailContent(
    onBackPressed: () -> Unit,
    uiState: TransactionDetailUIState
) {
    // Either field may be null. Until the view model fills one in, the column under the toolbar
    // stays empty.
    val walletActivity = uiState.walletActivity
    val response = uiState.billsPayDetail

    // Only the top and bottom scaffold insets are applied. Horizontal spacing comes from the
    // screen's own padding instead.
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = { onBackPressed() },
                title = stringResource(Res.string.label_transaction_details)
            )
        }
    ){ paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
                .padding(horizontal = Dimens.screenHorizontalPadding)
        ) {
            // If both fields are set, both cards are drawn, the wallet card first and the bills
            // card directly below it.
            walletActivity?.let { PWalletTransactionDetail(it) }
            response?.let { BillsPayTransactionDetail(response = it) }
        }
    }
}

/**
 * Every field falls back to an empty string when the response or the field is null, so the card
 * still lays out with blank values rather than failing.
 */
@Composable
private fun BillsPayTransactionDetail(response: GetBillsPaymentsResponse?){
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(Dimens.cardCornerRadius)
            )
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextTitleMedium(
            modifier = Modifier.padding(bottom = Dimens.textSpacing),
            text = response?.description ?: "",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // A null amount becomes an empty string before formatPesoText runs, so whatever that
        // formatter returns for empty input is what appears.
        TextTitleLarge(
            modifier = Modifier
                .padding(bottom = Dimens.rowSpacing),
            text = (response?.amount ?: "").formatPesoText(),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
        // The divider separates the heading and amount from the detail rows. Its bottom padding
        // plus each row's top padding sets the gap before the first row.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.cardPadding ),
            thickness = Dimens.dividerThickness,
            color = MaterialTheme.colorScheme.outline
        )
        TransactionDetail(
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
            label = "Transaction ID",
            value = response?.transactionId ?: ""
        )
        TransactionDetail(
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
            label = "Trace No.",
            value = response?.traceNo ?: ""
        )
        // The nullable date is passed to formatDate as is, so that helper decides what a missing
        // date shows.
        TransactionDetail(
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
            label = "Date & Time",
            value = formatDate(response?.transactionDate)
        )
    }
}

/**
 * The wallet card reads `transactionCode` twice: once to pick the heading text and once to pick
 * the detail rows. The two `when` blocks list the same codes so that a heading and its rows always
 * belong to the same case.
 */
@Composable
private fun PWalletTransactionDetail(walletActivity: WalletActivity?){
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(Dimens.cardCornerRadius)
            )
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both values default to empty strings and are matched in upper case, so a code such as
        // "Promo Redeem" matches "PROMO REDEEM". An empty code matches none of the listed codes
        // and falls to the cash-in branches.
        val transactionCode = walletActivity?.transactionCode ?: ""
        val text = walletActivity?.type ?: ""

        // Worked case: code "fund transfer" with type "Debit" gives "Sent P-Wallet Amount". Code
        // "REFUND" gives "Refund Amount". Any code not listed here, including an empty one, gives
        // "Cash In Amount". "PROMO REDEEM" shares the "Payment" heading with "PAYMENT".
        TextTitleMedium(
            modifier = Modifier.padding(bottom = Dimens.textSpacing),
            text = when (transactionCode.uppercase()) {
                "PAYMENT" -> "Payment"

                "REFUND" -> "Refund Amount"

                "PROMO REDEEM" -> "Payment"

                "PROMO REFUND" -> "Refund"

                "PROMO TOPUP" -> "Fund Received"

                "FUND TRANSFER" -> {
                    // `type` is looked at only for fund transfers. Any value other than CREDIT or
                    // DEBIT, including empty, shows "Invalid Transaction" while the transfer rows
                    // below are still drawn.
                    when (text.uppercase()) {
                        "CREDIT" -> "Received P-Wallet Amount"
                        "DEBIT" -> "Sent P-Wallet Amount"
                        else -> "Invalid Transaction"
                    }
                }
                else -> "Cash In Amount"
            },
            fontWeight = FontWeight.SemiBold
        )
        // As in the bills card, a null amount is formatted from an empty string.
        TextTitleLarge(
            modifier = Modifier
                .padding(bottom = Dimens.rowSpacing),
            text = (walletActivity?.amount ?: "").formatPesoText(),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.cardPadding ),
            thickness = Dimens.dividerThickness,
            color = MaterialTheme.colorScheme.outline
        )
        // Rows are chosen by the same upper-cased code as the heading. Every branch ends with a
        // "Date & Time" row from `createdAt`, and the codes not listed get the cash-in rows.
        when (transactionCode.uppercase()) {
            "PAYMENT" -> {
                // For payments, the description decides which reference rows appear. The first
                // condition that matches wins.
                val description = walletActivity?.description ?: ""
                when {
                    // This is an exact match after upper-casing, so "buy load" matches but "Buy
                    // Load 50" does not.
                    description.uppercase() == "BUY LOAD" ->{
                        TransactionDetail(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                            label = "Reference No.",
                            value = walletActivity?.globeReferenceNumber ?: ""
                        )
                    }
                    // Unlike the check above, this test is case-sensitive and looks for a
                    // substring. For example, "ECPAY-123" matches, while "ecpay-123" falls through
                    // to the store rows. Because it is tested second, a description equal to "BUY
                    // LOAD" never reaches it.
                    description.contains("ECPAY") ->{
                        // The description itself is shown as the reference number here, rather
                        // than a separate reference field.
                        TransactionDetail(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                            label = "Reference No.",
                            value = walletActivity?.description ?: ""
                        )
                        TransactionDetail(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                            label = "Transaction ID",
                            value = walletActivity?.transactionId ?: ""
                        )
                    }
                    else ->{
                        // Any other payment is treated as a store purchase, with the description
                        // shown as the branch name.
                        TransactionDetail(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                            label = "Order ID",
                            value = walletActivity?.orderId ?: ""
                        )
                        TransactionDetail(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                            label = "Store Branch",
                            value = walletActivity?.description ?: ""
                        )
                    }
                }
                // The date row is added after whichever reference rows were chosen, so every
                // payment ends with it.
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
            "REFUND" -> {
                // Refunds show the same order and branch rows as a store payment, without the
                // reference-number variants.
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Order ID",
                    value = walletActivity?.orderId ?: ""
                )
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Store Branch",
                    value = walletActivity?.description ?: ""
                )
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
            "FUND TRANSFER" -> {
                // Transfers show only the transaction ID and date. The direction is shown in the
                // heading, not in the rows.
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Transaction ID",
                    value = walletActivity?.transactionId ?: ""
                )
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
            "PROMO REDEEM" -> {
                // A redeemed voucher shows where it was used (`storeName`) and the voucher text
                // held in `description`.
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "To",
                    value = walletActivity?.storeName ?: ""
                )
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Voucher",
                    value = walletActivity?.description ?: ""
                )
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
            "PROMO REFUND" -> {
                // A promo refund reuses `description` as the voucher label, but without the store
                // row.
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Voucher",
                    value = walletActivity?.description ?: ""
                )
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }

            "PROMO TOPUP" -> {
                // A promo top-up has no identifying rows, only the date.
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
            else -> {
                // This is the fallback for every code not listed above, so it also covers empty or
                // unrecognised codes. It reads the description as the cash-in channel.
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Cash in using",
                    value = walletActivity?.description ?: ""
                )
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Transaction ID",
                    value = walletActivity?.transactionId ?: ""
                )
                val formattedDate = formatDate(walletActivity?.createdAt)
                TransactionDetail(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.rowSpacing),
                    label = "Date & Time",
                    value = formattedDate
                )
            }
        }
    }
}

/**
 * Lays out one row: the label on the left and the value on the right. The caller's modifier is
 * chained after an empty Modifier, so the row uses exactly the padding and width the caller
 * supplies.
 */
@Composable
private fun TransactionDetail(modifier: Modifier, label: String, value: String){
    Row(
        modifier = Modifier.then(modifier),
        verticalAlignment = Alignment.Top,
    ) {
        // The label keeps its natural width plus end padding, so a long value never squeezes it.
        TextBodyLarge(
            modifier = Modifier.padding(end = Dimens.textSpacing),
            text = label
        )
        // The value gets all remaining width and is right-aligned. A long value, such as a full
        // description, therefore wraps within that space and stays flush with the card's right
        // edge.
        TextBodyLarge(
            modifier = Modifier.weight(1f),
            text = value,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End
        )
    }
}
