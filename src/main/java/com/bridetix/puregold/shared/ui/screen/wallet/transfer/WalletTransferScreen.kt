/*
 * Draws the send-money form from the view model's state, forwards every edit and tap to the view
 * model, and shows at most one dialog over the form. Four remembered holders (OTP entry open, the
 * looked-up recipient, the receipt and an error message) are handed to the collector of the view
 * model's one-off effects. Together with the loading flag, they choose that dialog. Next starts
 * the recipient lookup, Confirm in the recipient dialog fetches the balance, and Submit sends the
 * transfer with the recipient's name, wallet id and a six-digit code.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferUiItem
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.OtpTextField
import com.bridetix.puregold.shared.ui.components.StatusDialog
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import dimens.itemSpacing
import dimens.screenHorizontalPadding
import dimens.sectionSpacing
import org.koin.compose.viewmodel.koinViewModel
import wallet.WalletTransfer.TransferReceipt
import wallet.WalletTransfer.TransferRecipient

/**
 * The wallet transfer: a recipient (mobile number, wallet id, or a favorite or recent one) and an
 * amount, looked up on Next; the recipient is confirmed, the OTP the server sends is entered, and
 * the receipt is shown in a dialog. Errors from each step are shown as a message.
 */
@Composable
fun WalletTransferScreen(
    onBackPressed: () -> Unit,
    viewModel: WalletTransferViewModel = koinViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps these holders across recompositions but not across a configuration change.
    // They are passed as MutableState objects, so a change made through them recomposes the dialog
    // choice below.
    val pinInputVisible = remember { mutableStateOf(false) }
    val recipient = remember { mutableStateOf<TransferRecipient?>(null) }
    val receipt = remember { mutableStateOf<TransferReceipt?>(null) }
    val errorMessage = remember { mutableStateOf("") }
    // The code never enters uiState. It reaches the view model only through submitTransfer, and
    // Cancel closes the dialog without clearing what was typed.
    var otp by remember { mutableStateOf("") }

    // Keyed on Unit, the collection starts once when the screen enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.effects.collect(TransferEffectCollector(pinInputVisible, recipient, receipt, errorMessage))
    }

    // The form reads everything from uiState and reports back only through these callbacks, so the
    // field values live in the view model.
    WalletTransferScreenContent(
        callbacks = TransferRecipientCallback(
            onBackPressed = onBackPressed,
            onSelectFavorite = { viewModel.updatePhoneNumber(it.mobileNumber.orEmpty()) },
            onSelectRecent = { viewModel.updatePhoneNumber(it.mobileNumber.orEmpty()) },
            onSelectContact = { viewModel.pickContact() },
            onEnterRecipientMobileNo = { viewModel.updateMobileNumber(it) },
            onEnterRecipientWalletID = { viewModel.updateAmount(it) },
            onEnterTransferAmount = { viewModel.onAmountChanged(it) },
            onClickTermsAndConditions = { },
            onClickPrivacyPolicy = { },
            onClickNext = { viewModel.lookupRecipient() }
        ),
        state = uiState
    )

    // Drawn beside whichever dialog the when below picks, except the recipient confirmation, which
    // is withheld while loading.
    if (uiState.showLoading) {
        LoadingDialog()
    }

    // One dialog at a time: an error first, then the receipt, the OTP entry, and the recipient to
    // confirm. Dismissing an error after a wrong OTP brings the confirmation back for a new code.
    val selected = recipient.value
    val sent = receipt.value
    // Only the first true branch draws. With both an error and a receipt set, the receipt waits
    // until the error's OK empties errorMessage.
    when {
        errorMessage.value.isNotEmpty() -> StatusDialog(
            type = DialogType.Error,
            message = errorMessage.value,
            onConfirm = { errorMessage.value = "" }
        )

        // With amount 500 and a selected recipient named N, the text opens "You sent ₱500 to N."
        // and then gives the transaction id and date on lines of their own. With no recipient
        // selected, the " to N" part is dropped. OK leaves the screen through onBackPressed.
        sent != null -> StatusDialog(
            type = DialogType.Success,
            title = "Transfer Successful",
            message = buildString {
                append("You sent ₱${sent.amount}")
                selected?.let { append(" to ${it.name}") }
                append(".\n\nTransaction ID: ${sent.transactionId.orEmpty()}")
                append("\nDate: ${sent.dateTime.orEmpty()}")
            },
            onConfirm = onBackPressed
        )

        // selected is a local val, so it stays smart-cast to non-null inside the Submit lambda.
        // Closing this dialog only clears the open flag; the recipient stays, so the confirmation
        // below shows again. Submit needs all six digits and empties the field after sending, so a
        // retry starts blank.
        selected != null && pinInputVisible.value -> AlertDialog(
            onDismissRequest = { pinInputVisible.value = false },
            title = { Text("Enter OTP") },
            text = {
                OtpTextField(
                    value = otp,
                    color = MaterialTheme.colorScheme.primary,
                    otpCount = 6,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                    onValueChange = { otp = it }
                )
            },
            confirmButton = {
                TextButton(
                    enabled = otp.length == 6,
                    onClick = {
                        viewModel.submitTransfer(selected.name, selected.walletId.orEmpty(), otp)
                        otp = ""
                    }
                ) { Text("Submit") }
            },
            dismissButton = { TextButton(onClick = { pinInputVisible.value = false }) { Text("Cancel") } }
        )

        // Withheld while loading, so it vanishes during the fetch that Confirm starts. For amount
        // 500 to N with a mobile number, the text is "Send ₱500 to N (number)?"; without a number,
        // the brackets are left out. Cancel clears the recipient, which also rules out the OTP
        // dialog.
        selected != null && !uiState.showLoading -> ConfirmationDialog(
            title = "Confirm Recipient",
            message = buildString {
                append("Send ₱${selected.amount.orEmpty()} to ${selected.name}")
                selected.mobileNumber?.let { append(" ($it)") }
                append("?")
            },
            dismissText = "Cancel",
            confirmText = "Confirm",
            onConfirm = { viewModel.fetchBalance() },
            onDismiss = { recipient.value = null }
        )
    }
}

/**
 * Holds no state of its own: it draws only from state and reports input through callbacks.
 */
@Composable
private fun WalletTransferScreenContent(
    callbacks: TransferRecipientCallback,
    state: TransferRecipientUiState,
) {
    // Only the top bar's padding is applied. imePadding shrinks the column by the keyboard's
    // height, so the scrolling fields stay reachable above it.
    Scaffold(
        topBar = {
            Toolbar(
                title = "Send Money",
                navigationAction = { callbacks.onBackPressed.invoke() },
                containerColor = MaterialTheme.colorScheme.primary
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().imePadding()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = screenHorizontalPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = sectionSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes the row's spare width and pushes the balance to its end; a null
                // balance shows as empty.
                TextBodyMedium(modifier = Modifier.weight(1f), text = "Available balance")
                TextBodyMedium(text = state.walletBalance.orEmpty(), fontWeight = FontWeight.SemiBold)
            }

            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                label = "Mobile Number",
                errorMessage = state.mobileNoErrorMessage,
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Phone,
                singleLine = true,
                value = state.recipientMobileNo ?: state.contactMobileNo.orEmpty(),
                onValueChange = callbacks.onEnterRecipientMobileNo
            )
            TextButton(onClick = callbacks.onSelectContact) { Text("Choose from contacts") }

            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                label = "Wallet ID",
                errorMessage = state.walletIdErrorMessage,
                imeAction = ImeAction.Next,
                singleLine = true,
                value = state.recipientWalletID.orEmpty(),
                onValueChange = callbacks.onEnterRecipientWalletID
            )

            AppTextField(
                modifier = Modifier.fillMaxWidth().padding(top = itemSpacing),
                label = "Amount",
                errorMessage = state.amountErrorMessage,
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Decimal,
                singleLine = true,
                value = state.transferAmount.orEmpty(),
                onValueChange = callbacks.onEnterTransferAmount
            )

            TransferRecipients(title = "Favorites", items = state.favoriteRecipient, onSelect = callbacks.onSelectFavorite)
            TransferRecipients(title = "Recent Transfers", items = state.recentTransfers, onSelect = callbacks.onSelectRecent)

            FilledButton(
                text = "Next",
                onClick = { callbacks.onClickNext.invoke() },
                enabled = state.enableNextButton,
                modifier = Modifier
                    .padding(vertical = sectionSpacing)
                    .fillMaxWidth()
            )
        }
    }
}

/** A list of earlier recipients; tapping one puts its number in as the recipient. Nothing shows for an empty list. */
@Composable
private fun TransferRecipients(title: String, items: List<TransferUiItem>?, onSelect: (TransferUiItem) -> Unit) {
    // isNullOrEmpty's contract smart-casts items to non-null for the forEach below.
    if (items.isNullOrEmpty()) return
    TextTitleLarge(text = title, modifier = Modifier.padding(top = sectionSpacing))
    // Every row is composed at once. The rows sit inside the outer verticalScroll, where a
    // LazyColumn measured with unbounded height would throw.
    items.forEach { item ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(vertical = itemSpacing / 2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An entry without a name shows its number in both columns.
            TextBodyMedium(modifier = Modifier.weight(1f), text = item.name ?: item.mobileNumber.orEmpty())
            TextBodyMedium(text = item.mobileNumber.orEmpty())
        }
    }
}
