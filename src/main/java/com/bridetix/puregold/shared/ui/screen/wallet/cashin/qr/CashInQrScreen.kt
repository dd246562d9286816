/*
 * Shows the cash-in top-up code screen. On first composition it asks the view model for a code for
 * the given amount, payment method and denomination, then redraws from the view model's state.
 * While the state's barCode is null or empty, a shimmer placeholder fills the card. Once it is
 * set, the same string is shown as a barcode, as plain text and as a QR code, and tapping either
 * code opens a larger preview. The screen owns the leave, error and preview dialogs, and
 * CashInQrCallback carries taps from the stateless content back to the screen that owns those
 * flags.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.ui.components.ActionBar
import com.bridetix.puregold.shared.ui.components.AmountText
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.CaptionText
import com.bridetix.puregold.shared.ui.components.CodePreviewDialog
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.SubtitleText
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.cash_in_amount_title
import resources.cash_in_qr_instructions
import resources.cash_in_qr_instructions_title
import resources.cash_in_qr_leave_confirm
import resources.cash_in_qr_leave_message
import resources.cash_in_qr_leave_title
import resources.cash_in_qr_scan_label
import theme.backgroundGradientEnd
import theme.backgroundGradientStart
import theme.barcodeSize
import theme.borderWidth
import theme.cardContentPadding
import theme.cardShadowElevation
import theme.cornerRadiusLarge
import theme.cornerRadiusSmall
import theme.instructionsBorderColor
import theme.instructionsGradientStart
import theme.qrCodeHeight
import theme.qrShimmerHeight
import theme.screenHorizontalPadding
import theme.shimmerLineHeight
import theme.shimmerSmallLineHeight
import theme.spacingExtraLarge
import theme.spacingLarge
import theme.spacingMedium
import theme.spacingSmall
import unnamed.generateBarcode
import unnamed.generateQRCode
import app.util.formatAmount

/**
 * Stateful entry point that wires the view model to the dialogs. The top-bar back arrow only opens
 * the leave dialog, and confirming it calls navigateBackToDashboard. onBackPressed is called only
 * when the error dialog is dismissed.
 */
@Composable
fun CashInQrScreen(
    onBackPressed: () -> Unit,
    navigateBackToDashboard: () -> Unit,
    amount: String,
    denomination: String,
    paymentMethod: String,
    viewModel: CashInQrViewModel = koinViewModel()
) {
    // The Unit key makes the request run once while this composable stays in composition. Later
    // recompositions, even with different amount, denomination or paymentMethod arguments, do not
    // send it again.
    LaunchedEffect(Unit) {
        viewModel.requestTopUpCode(amount, paymentMethod, denomination)
    }
    // Each new value emitted by the view model's state recomposes the screen, which is how the
    // shimmer gives way to the codes.
    val uiState by viewModel.state.collectAsState()
    // Held with remember, so these flags survive recomposition but are lost when the screen leaves
    // composition or its state is recreated.
    var showLeaveDialog by remember { mutableStateOf(false) }
    // Null means no preview is open. A non-null value is the code string that the preview dialog
    // renders.
    var qrCodePreview by remember { mutableStateOf<String?>(null) }
    var barcodePreview by remember { mutableStateOf<String?>(null) }

    // Asks for confirmation before leaving the QR screen
    if (showLeaveDialog) {
        // stringResource is composable, so the texts are read here during composition and then
        // passed to the dialog as plain strings.
        val title = stringResource(Res.string.cash_in_qr_leave_title)
        val confirmText = stringResource(Res.string.cash_in_qr_leave_confirm)
        val message = stringResource(Res.string.cash_in_qr_leave_message)
        // Confirming clears the flag before navigating away. Dismissing only hides the dialog and
        // keeps the user on this screen.
        ConfirmationDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            onConfirm = {
                showLeaveDialog = false
                navigateBackToDashboard()
            },
            onDismiss = { showLeaveDialog = false }
        )
    }

    // Every callback only changes one of the local flags above. The content reads state and
    // reports taps but holds no state of its own.
    QrScreenContent(
        callback = CashInQrCallback(
            onBackPressed = { showLeaveDialog = true },
            onClickQrCode = { qrCodePreview = it },
            onClickBarcode = { barcodePreview = it }
        ),
        state = uiState
    )

    // The error dialog stays up as long as codeErrorMessage is non-null. On dismiss, the view
    // model is reset first and then onBackPressed runs, so this exit skips the leave confirmation.
    uiState.codeErrorMessage?.let { message ->
        MessageDialog(
            type = DialogType.Error,
            message = message,
            onDismiss = {
                viewModel.resetState()
                onBackPressed()
            }
        )
    }

    // Opens the QR preview for the tapped string. Dismissing it sets the field back to null, which
    // removes the dialog on the next composition.
    qrCodePreview?.let { code ->
        CodePreviewDialog(
            qrCode = code,
            onDismiss = { qrCodePreview = null }
        )
    }

    // Same pattern as the QR preview, but the string is passed as barcode so the dialog draws it
    // in barcode form.
    barcodePreview?.let { code ->
        CodePreviewDialog(
            barcode = code,
            onDismiss = { barcodePreview = null }
        )
    }
}

/**
 * Stateless body. It picks between the real codes and CodeShimmer from state.barCode alone, and
 * sends back, barcode and QR taps out through callback.
 */
@Composable
private fun QrScreenContent(
    callback: CashInQrCallback,
    state: CashInQrUIState
) {
    Scaffold(
        topBar = {
            ActionBar(
                onBackPressed = { callback.onBackPressed() },
                showBackButton = true
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(listOf(backgroundGradientStart, backgroundGradientEnd)))
        ) {
            // Only the scaffold's top and bottom insets are applied, plus the screen's horizontal
            // padding. The column scrolls vertically, so the instructions stay reachable on short
            // screens.
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
                    .padding(horizontal = screenHorizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacingMedium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleText(
                        text = stringResource(Res.string.cash_in_amount_title),
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                    // A null amount is passed to formatAmount as an empty string instead of being
                    // skipped.
                    AmountText(
                        text = formatAmount(state.amount ?: ""),
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
                Spacer(Modifier.size(spacingLarge))
                // The card adds screenHorizontalPadding again on top of the outer column's
                // padding, so it sits narrower than the title and amount above it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = screenHorizontalPadding),
                    shape = RoundedCornerShape(cornerRadiusLarge),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
                    elevation = CardDefaults.cardElevation(defaultElevation = cardShadowElevation)
                ) {
                    // isNullOrEmpty treats both null and "" as not yet loaded. Either case shows
                    // the shimmer, so an empty code is never drawn.
                    if (!state.barCode.isNullOrEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = spacingLarge, bottom = spacingMedium)
                                .padding(horizontal = cardContentPadding),
                            verticalArrangement = Arrangement.spacedBy(spacingMedium),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            BodyText(
                                modifier = Modifier,
                                text = stringResource(Res.string.cash_in_qr_scan_label),
                                fontWeight = FontWeight.Medium,
                                color = MaterialTheme.colorScheme.primary
                            )
                            // Modifier order matters here. The outer padding keeps the white frame
                            // off the card edge, the background paints the frame, and the inner
                            // spacingSmall padding insets the content. Because the clickable
                            // modifier comes after that inner padding, only the inset barcode area
                            // opens the preview, not the frame around it.
                            generateBarcode(
                                Modifier
                                    .padding(horizontal = screenHorizontalPadding)
                                    .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(cornerRadiusSmall))
                                    .padding(spacingSmall)
                                    .fillMaxWidth(0.9f)
                                    .height(qrCodeHeight)
                                    .noRippleClickable { callback.onClickBarcode(state.barCode) },
                                state.barCode,
                                false
                            )
                            // Prints the raw code string under the barcode in readable form.
                            CaptionText(
                                modifier = Modifier.padding(vertical = spacingSmall),
                                text = state.barCode,
                                color = MaterialTheme.colorScheme.primary
                            )
                            // The same string again, drawn as a QR code (the one above is a barcode).
                            // Tapping it opens a separate QR code preview.
                            generateQRCode(
                                Modifier
                                    .padding(bottom = spacingLarge)
                                    .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(cornerRadiusSmall))
                                    .padding(spacingMedium)
                                    .size(barcodeSize)
                                    .noRippleClickable { callback.onClickQrCode(state.barCode) },
                                state.barCode
                            )
                        }
                        // Separates the code area from the validity and reference details below
                        // it.
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = borderWidth,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = spacingMedium, bottom = spacingLarge),
                            verticalArrangement = Arrangement.spacedBy(spacingMedium),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Plain string concatenation. A null validUntilDate leaves just "Valid
                            // until " with nothing after it, and the reference line behaves the
                            // same way.
                            BodyText(
                                modifier = Modifier,
                                text = "Valid until " + (state.validUntilDate ?: ""),
                                fontWeight = FontWeight.SemiBold
                            )
                            BodyText(
                                text = "Reference No. " + (state.referenceNo ?: "")
                            )
                        }
                    } else {
                        // Emitted directly inside the Card, so the placeholder's two columns and
                        // divider take the place of the loaded layout.
                        CodeShimmer()
                    }
                }
                Spacer(Modifier.size(spacingExtraLarge))
                // Both the fill and the border fade from their start colours to transparent from
                // top to bottom, so the box's lower edge blends into the screen background.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = screenHorizontalPadding)
                        .background(
                            Brush.verticalGradient(listOf(instructionsGradientStart, Color.Transparent)),
                            RoundedCornerShape(cornerRadiusLarge)
                        )
                        .border(
                            BorderStroke(borderWidth, Brush.verticalGradient(listOf(instructionsBorderColor, Color.Transparent))),
                            RoundedCornerShape(cornerRadiusLarge)
                        )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(cardContentPadding),
                        verticalArrangement = Arrangement.spacedBy(spacingMedium)
                    ) {
                        SubtitleText(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = stringResource(Res.string.cash_in_qr_instructions_title),
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                        // Int.MAX_VALUE lets the instructions wrap to any number of lines, so none
                        // of the text is cut off.
                        BodyText(
                            text = stringResource(Res.string.cash_in_qr_instructions),
                            color = MaterialTheme.colorScheme.onPrimary,
                            maxLines = Int.MAX_VALUE
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shimmer placeholder shown while the QR code is not yet available
 */
@Composable
private fun CodeShimmer() {
    // Mirrors the loaded card's structure. This column uses the same paddings and spacing as the
    // code column, and the divider and second column below match the validity and reference
    // section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingLarge, bottom = spacingMedium)
            .padding(horizontal = cardContentPadding),
        verticalArrangement = Arrangement.spacedBy(spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Stands in for the barcode. The horizontal padding is applied twice, so the bar is inset
        // by twice screenHorizontalPadding on each side.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = spacingSmall)
                .padding(horizontal = screenHorizontalPadding)
                .padding(horizontal = screenHorizontalPadding)
                .height(qrShimmerHeight)
                .shimmer()
                .background(Color.LightGray, RoundedCornerShape(cornerRadiusSmall))
        )
        // A line at 40% of the width, standing in for the printed code text.
        Box(
            Modifier
                .padding(top = spacingSmall)
                .fillMaxWidth(0.4f)
                .height(shimmerLineHeight)
                .shimmer()
                .background(Color.LightGray)
        )
        // A square placeholder of barcodeSize, matching the size given to the QR code. The size is
        // set after the background, and the background still fills that square.
        Box(
            Modifier
                .padding(top = spacingSmall)
                .shimmer()
                .background(Color.LightGray, RoundedCornerShape(cornerRadiusSmall))
                .size(barcodeSize)
        )
    }
    // The same divider as in the loaded layout, so the placeholder keeps the card's two-part
    // structure.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = borderWidth,
        color = MaterialTheme.colorScheme.onSurface
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingMedium, bottom = spacingLarge),
        verticalArrangement = Arrangement.spacedBy(spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Lines at half and 70% of the width stand in for the validity and reference lines shown
        // once the code is loaded.
        Box(
            Modifier
                .padding(top = spacingSmall)
                .fillMaxWidth(0.5f)
                .height(shimmerSmallLineHeight)
                .shimmer()
                .background(Color.LightGray)
        )
        Box(
            Modifier
                .padding(top = spacingSmall)
                .fillMaxWidth(0.7f)
                .height(shimmerSmallLineHeight)
                .shimmer()
                .background(Color.LightGray)
        )
    }
}
