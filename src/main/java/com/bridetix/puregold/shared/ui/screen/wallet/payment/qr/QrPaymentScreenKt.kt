/*
 * Shows a wallet payment screen that renders one reference number as both a barcode and a QR code,
 * with a loading message, an error state with retry, and a notice panel. PaymentGenerateQrScreen
 * collects the view model's uiState and holds two nullable strings that decide which preview
 * dialog is open. It passes uiState and a PaymentGenerateQrCallback to
 * PaymentGenerateQrScreenContent. The content composable keeps no state of its own: it draws from
 * uiState and reports taps through the callback. Code taps set the parent's dialog strings, retry
 * calls observeGenerateQrState, and each dialog clears its string when dismissed.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.ui.components.DialogCodePreview
import com.bridetix.puregold.shared.ui.components.LoadingErrorContent
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.noticeMessage
import resources.noticeTitle
import resources.pendingAccountVerification
import resources.scanQrCode
import theme.BarcodeHeight
import theme.BorderWidth
import theme.CardShadowElevation
import theme.CornerRadiusLarge
import theme.CornerRadiusSmall
import theme.GradientBackgroundEnd
import theme.GradientBackgroundStart
import theme.NoticeBorderGradientStart
import theme.NoticeGradientStart
import theme.NoticePadding
import theme.QrCodeSize
import theme.ScreenHorizontalPadding
import theme.SpacingLarge
import theme.SpacingMedium
import theme.SpacingSmall
import unnamed.generateBarcode
import unnamed.generateQRCode

/**
 * Stateful entry point that wires the view model and the dialog state to the stateless content
 * composable, then draws any open preview dialog on top of it.
 */
@Composable
fun PaymentGenerateQrScreen(
    onBackPressed: () -> Unit,
    viewModel: PaymentGenerateQrViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen each time the view model emits a new
    // PaymentGenerateQrUIState, so loading, error and reference changes show up with no extra
    // wiring here.
    val uiState by viewModel.uiState.collectAsState()
    // Null means the QR preview is closed, and any non-null string is the code the dialog renders.
    // remember keeps the value only across recompositions.
    var showDialogQrCode by remember { mutableStateOf<String?>(null) }
    // Kept apart from the QR dialog state, so each preview opens and closes on its own.
    var showDialogBarcode by remember { mutableStateOf<String?>(null) }

    // The lambdas capture the two remembered vars, so a tap inside the content writes the parent's
    // state and triggers a recomposition that shows the dialog.
    PaymentGenerateQrScreenContent(
        PaymentGenerateQrCallback(
            onCloseButtonClick = { onBackPressed() },
            onClickQrCode = { showDialogQrCode = it },
            onClickRetry = {
                viewModel.observeGenerateQrState()
            },
            onClickBarcode = { showDialogBarcode = it },
        ),
        uiState
    )
    // let runs for any non-null value, including the empty string that the content passes when
    // referenceNo is null.
    showDialogQrCode?.let { code ->
        DialogCodePreview(
            qrCode = code,
            onDismissRequest = { showDialogQrCode = null })
    }
    // The same string goes to the barcode parameter instead of qrCode, and dismissing resets only
    // the barcode state.
    showDialogBarcode?.let { code ->
        DialogCodePreview(
            barcode = code,
            onDismissRequest = { showDialogBarcode = null })
    }
}

/**
 * Draws purely from uiState and sends every user action back through callback, so it can be
 * previewed or tested with a fixed state and no view model.
 */
@Composable
fun PaymentGenerateQrScreenContent(
    callback: PaymentGenerateQrCallback,
    uiState: PaymentGenerateQrUIState
) {

    // The gradient fills the whole screen behind the column, including the area under the status
    // bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        GradientBackgroundStart,
                        GradientBackgroundEnd
                    )
                )
            )
    ) {
        // The top padding equals the status bar inset, which keeps the close button below the
        // system bar while the background still reaches the screen edge.
        Column(
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .padding(horizontal = ScreenHorizontalPadding)
        ) {
            // Close button pushed to the end of the row
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = callback.onCloseButtonClick) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            // Fixed gap between the close row and the card.
            Spacer(modifier = Modifier.size(SpacingMedium))

            // The card and the notice box both use weight(1f), so they split the column's leftover
            // height evenly. With 600dp left, each gets 300dp. When the notice is hidden, the card
            // takes all 600dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                shape = RoundedCornerShape(CornerRadiusLarge),
                elevation = CardDefaults.cardElevation(defaultElevation = CardShadowElevation),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                // spacedBy puts SpacingMedium between the header strip and the code area, and the
                // bottom padding keeps the codes off the card's edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = SpacingMedium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(SpacingMedium),
                ) {
                    // Loading is checked first, so a state that has both loadingQrCode and an
                    // errorMessage shows only the loading text. An empty errorMessage counts as no
                    // error.
                    if (uiState.loadingQrCode) {
                        TextBodyLarge(
                            Modifier,
                            "Just a moment while we prepare your wallet payment details..."
                        )
                    } else if (!uiState.errorMessage.isNullOrEmpty()) {
                        // Retry goes back to the view model's observeGenerateQrState, which is expected to
                        // update uiState; the screen holds no retry state of its own.
                        LoadingErrorContent(
                            message = uiState.errorMessage,
                            onRetry = { callback.onClickRetry() }
                        )
                    } else {
                        // Header strip on surfaceVariant that holds the title and the reference
                        // number on one row.
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .padding(
                                    horizontal = SpacingLarge,
                                    vertical = SpacingMedium
                                )
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The title takes what the reference leaves (measured first, it took the whole row)
                                TextTitleMedium(
                                    modifier = Modifier.weight(1f),
                                    text = stringResource(Res.string.pendingAccountVerification),
                                    fontWeight = FontWeight.Bold,
                                )
                                // A null reference shows as empty text, so the row then holds only
                                // the title.
                                TextTitleMedium(
                                    text = uiState.referenceNo ?: "",
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }

                        // QR | Barcode Content
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Modifier order matters here. The outer padding acts as a margin, the
                            // background is drawn inside it, and the inner padding insets the
                            // barcode. fillMaxWidth(0.9f) takes 90% of the width that is left.
                            // Because noRippleClickable comes last, only the sized barcode area
                            // reacts to taps, not the padding around it. The third argument is
                            // passed as given.
                            generateBarcode(
                                Modifier
                                    .padding(horizontal = ScreenHorizontalPadding)
                                    .background(
                                        MaterialTheme.colorScheme.onPrimary,
                                        RoundedCornerShape(CornerRadiusSmall)
                                    )
                                    .padding(SpacingSmall)
                                    .fillMaxWidth(0.9f)
                                    .height(BarcodeHeight)
                                    .noRippleClickable {
                                        // Sends the same fallback string the barcode is drawn
                                        // from, so the preview shows the same value.
                                        callback.onClickBarcode(uiState.referenceNo ?: "")
                                    },
                                uiState.referenceNo ?: "",
                                false
                            )
                            // Built like the barcode, but the QR gets vertical margins and a fixed
                            // square size of QrCodeSize. Only that square is clickable.
                            generateQRCode(
                                Modifier
                                    .padding(vertical = SpacingMedium)
                                    .background(
                                        MaterialTheme.colorScheme.onPrimary,
                                        RoundedCornerShape(CornerRadiusSmall)
                                    )
                                    .padding(SpacingMedium)
                                    .size(QrCodeSize)
                                    .noRippleClickable {
                                        // Opens the QR preview with the reference, or with an
                                        // empty string when referenceNo is null.
                                        callback.onClickQrCode(uiState.referenceNo ?: "")
                                    },
                                uiState.referenceNo ?: ""
                            )
                            // maxLines of 10 lets the scan instruction wrap on narrow screens, and
                            // the text is centred under the codes.
                            TextTitleMedium(
                                modifier = Modifier.padding(horizontal = ScreenHorizontalPadding),
                                text = stringResource(Res.string.scanQrCode),
                                maxLines = 10,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
            // Same gap above the notice as the one above the card.
            Spacer(modifier = Modifier.size(SpacingMedium))

            // This check reads only referenceNo, not loading or error. The notice therefore
            // appears whenever a non-empty reference is present, even while the card shows the
            // loading or error content.
            if (!uiState.referenceNo.isNullOrEmpty()) {
                // Both the fill and the border fade from their start colour to transparent going
                // down, so the box has no visible bottom edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    NoticeGradientStart,
                                    Color.Transparent
                                )
                            ),
                            shape = RoundedCornerShape(CornerRadiusLarge)
                        )
                        .border(
                            border = BorderStroke(
                                BorderWidth,
                                Brush.verticalGradient(
                                    listOf(
                                        NoticeBorderGradientStart,
                                        Color.Transparent
                                    )
                                )
                            ),
                            shape = RoundedCornerShape(CornerRadiusLarge)
                        )
                ) {
                    // The box's height comes from its weight share, not from its content.
                    // verticalScroll lets a notice message longer than that share scroll inside
                    // the box instead of being clipped.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(NoticePadding)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(SpacingMedium),
                    ) {
                        // Only the title is centred. The message below keeps the column's default
                        // start alignment.
                        TextTitleLarge(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colorScheme.onPrimary,
                            text = stringResource(Res.string.noticeTitle),
                            fontWeight = FontWeight.Bold,
                        )
                        // maxLines of 50 lets the notice message run long, and the scrolling
                        // column above keeps all of it reachable.
                        TextTitleMedium(
                            color = MaterialTheme.colorScheme.onPrimary,
                            text = stringResource(Res.string.noticeMessage),
                            maxLines = 50,
                        )
                    }
                }
            }
        }
    }
}
