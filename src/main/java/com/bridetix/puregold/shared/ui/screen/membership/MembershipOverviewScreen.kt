/*
 * Shows a loyalty membership screen. When a card number is present it shows the linked card with
 * points, the card face, a barcode, a QR code and an unlink button; otherwise it shows a prompt to
 * link a card. MembershipOverviewScreen collects the view model's UI state and builds a
 * MembershipOverviewCallback whose lambdas either navigate or set remembered local state. It
 * passes both to MembershipOverviewContent, which picks the layout. Events from messageFlow set
 * the loading, error and success texts or open the OTP route. Unlinking runs in order: the
 * confirmation dialog, then requestMobileOtp, then a SentOTP event that navigates away, and
 * finally requestUnlinkLoyaltyCard once the "approved_unlinking" flag reads true.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.ApplyTnapDialog
import com.bridetix.puregold.shared.ui.components.CardCodeDialog
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.LabeledCheckbox
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextParagraph
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteLinkLoyalCard
import com.bridetix.puregold.shared.ui.navigation.RouteUnlinkLoyaltyCardOTP
import dimens.barcodeHeight
import dimens.cornerRadiusSmall
import dimens.dialogCornerRadius
import dimens.headerCornerRadius
import dimens.horizontalPadding
import dimens.sizeLarge
import dimens.spacingExtraLarge
import dimens.spacingLarge
import dimens.spacingMedium
import dimens.spacingSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.agree_terms_and_conditions
import resources.apply_membership_description
import resources.apply_membership_title
import resources.apply_now
import resources.buttonLinkLoyaltyCard
import resources.cancel
import resources.expiry_date
import resources.loyalty_card_front
import resources.loyalty_card_front_alt
import resources.membership_illustration
import resources.membership_points
import resources.membership_title
import resources.perks_terms_and_conditions
import resources.perks_terms_and_conditions_title
import resources.unlink_loyalty_card_confirmation
import resources.unlink_loyalty_card_description
import app.util.isLandline
import unnamed.generateBarcode
import unnamed.generateQRCode

/**
 * Stateless switch between the two layouts. It holds no state of its own, so every click is
 * forwarded to the callback and every shown value comes from the state passed in.
 */
@Composable
internal fun MembershipOverviewContent(
    callback: MembershipOverviewCallback,
    state: MembershipOverviewUIState
) {
    // A null card number and an empty one are treated the same. For example, "" goes to the apply
    // branch. Null points and a null owner are shown as empty text, while a null expiry is passed
    // on as null.
    if (!state.membershipCardNumber.isNullOrEmpty()) {
        MembershipCardOverview(
            onBackPressed = { callback.onBackPressed() },
            points = state.points ?: "",
            cardNumber = state.membershipCardNumber,
            owner = state.cardOwner ?: "",
            expiry = state.expiryDate,
            onClickBarcode = { callback.onClickBarcode() },
            onClickQrCode = { callback.onClickQrCode() },
            onClickUnlinkLoyaltyCard = { callback.onClickUnlinkLoyaltyCard() }
        )
    } else {
        // Shown when no loyalty card is linked
        ApplyMembershipContent(
            onBackPressed = { callback.onBackPressed() },
            onClickApplyTNAP = { callback.onClickApplyTNAP() },
            onClickApplyPERKS = { callback.onClickApplyPerks() },
            onclickLinkCard = { callback.onClickLinkLoyaltyCard() }
        )
    }
}

/**
 * Owns all dialog visibility and navigation for the membership flow and wires the view model's
 * events to that local state.
 */
@Composable
fun MembershipOverviewScreen(
    navController: NavController,
    viewModel: LoyaltyCardViewModel = koinViewModel(),
) {
    // Because uiState is a delegated property, the click lambdas below read the current card
    // number when they run, not the value from the composition that built them.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // The Boolean flags show a dialog while true. The String? fields below show their dialog while
    // non-null. All of them are held with remember, so they reset when the screen leaves
    // composition.
    var showApplyTnapDialog by remember { mutableStateOf(false) }
    var showApplyPerksDialog by remember { mutableStateOf(false) }
    var showUnlinkLoyaltyConfirmation by remember { mutableStateOf(false) }
    var barcode by remember { mutableStateOf<String?>(null) }
    var qrCode by remember { mutableStateOf<String?>(null) }
    var showError by remember { mutableStateOf<String?>(null) }
    var showLoading by remember { mutableStateOf<String?>(null) }
    var showSuccess by remember { mutableStateOf<String?>(null) }

    // The Unit key runs the sync once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.syncPuregoldCardNumber()
    }

    // Each callback either navigates or sets one flag. The barcode and QR callbacks copy the card
    // number into local state, and that copy opens the matching CardCodeDialog.
    MembershipOverviewContent(
        callback = MembershipOverviewCallback(
            onBackPressed = {
                navController.navigateUp()
            },

            onClickApplyTNAP = {
                showApplyTnapDialog = true
            },

            onClickApplyPerks = {
                showApplyPerksDialog = true
            },

            onClickLinkLoyaltyCard = {
                navController.navigate(RouteLinkLoyalCard)
            },

            onClickBarcode = {
                barcode = uiState.membershipCardNumber
            },

            onClickQrCode = {
                qrCode = uiState.membershipCardNumber
            },

            onClickUnlinkLoyaltyCard = {
                showUnlinkLoyaltyConfirmation = true
            }
        ),

        state = uiState
    )

    // Result set by the unlink approval flow on this back stack entry
    val approvedUnlinking = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow("approved_unlinking", false)
        ?.collectAsState()

    // Keyed on the flag's value, so the effect runs again whenever the value changes, including
    // its first read.
    LaunchedEffect(approvedUnlinking?.value) {
        // approvedUnlinking is null when there is no current back stack entry, and in that case
        // nothing happens.
        if (approvedUnlinking != null && approvedUnlinking.value) {
            // The stored flag is cleared before the view model is called, so this approval is
            // consumed here and is not left on the back stack entry to be read again later.
            navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("approved_unlinking")
            viewModel.requestUnlinkLoyaltyCard()
        }
    }

    // The collector lives for as long as the screen is composed. Each event kind maps to exactly
    // one piece of local state or to one navigation.
    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect { event ->
            when (event) {
                is MembershipEvent.ShowLoading -> showLoading = event.message
                is MembershipEvent.ShowError -> {
                    // Loading is cleared before the error is set, so the loading dialog and the
                    // error dialog are not both open.
                    showLoading = null
                    showError = event.message
                }
                is MembershipEvent.ShowSuccess -> {
                    // Same order as for errors: the loading dialog is closed before the success
                    // dialog appears.
                    showLoading = null
                    showSuccess = event.message
                }
                is MembershipEvent.SentOTP -> {
                    // The confirmation dialog is hidden before navigating, so it is not still open
                    // when the user comes back from the OTP screen.
                    showUnlinkLoyaltyConfirmation = false
                    navController.navigate(RouteUnlinkLoyaltyCardOTP(mobileNo = event.mobileNo, refCode = event.refCode))
                }
            }
        }
    }

    // Submitting ignores both values from the dialog and only closes it, the same as dismissing
    // it.
    if (showApplyTnapDialog) {
        ApplyTnapDialog(
            onSubmit = { _, _ -> showApplyTnapDialog = false },
            onDismiss = { showApplyTnapDialog = false }
        )
    }

    // Applying from the perks dialog only closes it here. The dialog itself refuses to call
    // onClickApplyPerks until the checkbox is ticked.
    if (showApplyPerksDialog) {
        DialogPerksTermsAndConditions(
            onClickApplyPerks = { showApplyPerksDialog = false },
            onDismiss = { showApplyPerksDialog = false }
        )
    }

    // Confirming does not close this dialog by itself. It stays open until a SentOTP event hides
    // it or the user dismisses it.
    if (showUnlinkLoyaltyConfirmation) {
        ConfirmationDialog(
            message = stringResource(Res.string.unlink_loyalty_card_confirmation),
            onConfirm = { viewModel.requestMobileOtp() },
            onDismiss = { showUnlinkLoyaltyConfirmation = false }
        )
    }

    // Shown for as long as showLoading holds a message. ShowError and ShowSuccess events set it
    // back to null.
    showLoading?.let {
        LoadingDialog(message = it)
    }

    // Dismissal is routed to the view model's emitErrorMessage instead of changing showError
    // directly.
    showError?.let {
        ResultDialog(
            state = ResultState.Error,
            message = it,
            onDismiss = { viewModel.emitErrorMessage() }
        )
    }

    // Dismissal is routed to the view model's emitSuccessMessage, in the same way as the error
    // dialog.
    showSuccess?.let {
        ResultDialog(
            state = ResultState.Success,
            message = it,
            onDismiss = { viewModel.emitSuccessMessage() }
        )
    }

    // Shows the card number captured at tap time as a barcode. Dismissing the dialog sets the
    // field back to null, which removes the dialog.
    barcode?.let {
        CardCodeDialog(
            barcode = it,
            onDismiss = { barcode = null }
        )
    }

    // Same pattern as the barcode dialog, but the captured number is passed as qrCode.
    qrCode?.let {
        CardCodeDialog(
            qrCode = it,
            onDismiss = { qrCode = null }
        )
    }
}

/**
 * Prompt shown when no card is linked. Weighted spacers place the illustration and text in the
 * upper part of the screen and the link button lower down. In this body, only onBackPressed and
 * onclickLinkCard are wired to anything.
 */
@Composable
fun ApplyMembershipContent(
    onBackPressed: () -> Unit,
    onClickApplyTNAP: () -> Unit,
    onClickApplyPERKS: () -> Unit,
    onclickLinkCard: () -> Unit,
) {
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = { onBackPressed() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer weights split the free height as 1 above the image, 1 + 0.2 + 0.2 = 1.4
            // between the text and the button, and 1 below. Out of 3.4 parts, that is about 29%
            // above, 41% between and 29% below.
            Spacer(Modifier.weight(1f))
            // The image is limited to half the column's width and a quarter of its maximum height.
            // FillHeight scales it to that height, so very wide artwork can be clipped at the
            // sides.
            Image(
                painter = painterResource(Res.drawable.membership_illustration),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(0.25f),
                contentScale = ContentScale.FillHeight
            )
            TextBodyLarge(
                modifier = Modifier.padding(top = spacingMedium),
                text = stringResource(Res.string.apply_membership_title),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.surfaceTint
            )
            TextBodySmall(
                modifier = Modifier.padding(top = spacingMedium),
                text = stringResource(Res.string.apply_membership_description),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.surfaceTint,
                fontWeight = FontWeight.Normal
            )
            // The three spacers here add up to weight 1.4, which is what makes the gap above the
            // button larger than the gaps at the top and bottom.
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.weight(0.2f))
            Spacer(Modifier.weight(0.2f))

            LinkLoyaltyCardButton(
                onClick = { onclickLinkCard() }
            )

            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Perks terms dialog. It keeps its own agreement flag and error text, and it forwards an apply
 * only after the checkbox has been ticked.
 */
@Composable
private fun DialogPerksTermsAndConditions(
    onClickApplyPerks: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both values are remembered inside the dialog, so they reset each time the dialog is shown
    // again.
    var agreedTandC by remember { mutableStateOf(false) }
    // An empty string means no error is shown. Any non-empty text is rendered under the checkbox.
    var isErrorTandC by remember { mutableStateOf("") }

    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dialogCornerRadius))
        ) {
            Column(
                modifier = Modifier.padding(spacingLarge),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextBodyLarge(
                    modifier = Modifier.padding(bottom = spacingLarge),
                    text = stringResource(Res.string.perks_terms_and_conditions_title)
                )
                // Only the terms text, the checkbox and the error scroll. The apply and cancel
                // buttons sit outside this column, so they stay visible however long the terms
                // are.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextParagraph(
                        modifier = Modifier.padding(bottom = spacingSmall),
                        text = stringResource(Res.string.perks_terms_and_conditions)
                    )
                    // checkbox agree Terms
                    LabeledCheckbox(
                        modifier = Modifier.padding(bottom = spacingMedium),
                        text = stringResource(Res.string.agree_terms_and_conditions),
                        checked = agreedTandC,
                        onCheckedChange = {
                            agreedTandC = !agreedTandC
                            isErrorTandC = ""
                        }
                    )

                    // The error is shown only when there is text. Toggling the checkbox clears it,
                    // so the error disappears as soon as the user interacts with the box.
                    if (isErrorTandC.length > 0) {
                        TextBodySmall(
                            modifier = Modifier.padding(bottom = spacingMedium),
                            text = isErrorTandC,
                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // apply button
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.apply_now),
                    onClick = {
                        if (!agreedTandC) {
                            // This message is a literal string, not a string resource, so it is
                            // not localized along with the other texts.
                            isErrorTandC = "You need to agree to the Terms and Conditions to continue."
                        } else {
                            // The dialog does not close itself here; the caller decides that
                            // inside onClickApplyPerks.
                            onClickApplyPerks()
                        }
                    }
                )
                // cancel button
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.cancel),
                    onClick = { onDismiss() }
                )
            }
        }
    }
}

/**
 * Full-width button with surfaceBright as the background and primary as the text color. Clicks are
 * forwarded unchanged.
 */
@Composable
private fun LinkLoyaltyCardButton(
    onClick: () -> Unit
) {
    Button(
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceBright, contentColor = MaterialTheme.colorScheme.primary),
        onClick = { onClick() }
    ) {
        // The label comes from the buttonLinkLoyaltyCard string resource.
        Text(text = stringResource(Res.string.buttonLinkLoyaltyCard))
    }
}

/**
 * Linked-card layout. From top to bottom it shows a colored header strip, the points, the card
 * face, the barcode, the printed card number, the QR code and the unlink section. The whole column
 * scrolls with the overscroll effect turned off.
 */
@Composable
private fun MembershipCardOverview(
    onBackPressed: () -> Unit,
    points: String,
    cardNumber: String,
    owner: String,
    expiry: String?,
    onClickBarcode: () -> Unit,
    onClickQrCode: () -> Unit,
    onClickUnlinkLoyaltyCard: () -> Unit,
) {
    Scaffold(
        topBar = {
            Toolbar(
                backgroundColor = MaterialTheme.colorScheme.tertiaryContainer,
                title = stringResource(Res.string.membership_title),
                contentColor = MaterialTheme.colorScheme.background,
                onBackPressed = { onBackPressed() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState(), overscrollEffect = null)
                .fillMaxSize()
        ) {
            // The scaffold's top and bottom padding are applied here, so the content starts below
            // the toolbar. The header strip and the content column are both children of this Box,
            // so the column is drawn over the strip.
            Box(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .fillMaxSize()
            ) {
                // Coloured header strip behind the card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(sizeLarge)
                        .background(
                            color = MaterialTheme.colorScheme.tertiaryContainer,
                            shape = RoundedCornerShape(
                                bottomStart = headerCornerRadius,
                                bottomEnd = headerCornerRadius
                            )
                        )
                )
                // Points are drawn in the background color so they stand out against the
                // tertiaryContainer strip behind them.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextTitleMedium(
                        text = stringResource(Res.string.membership_points),
                        fontWeight = FontWeight.Normal,
                        color = MaterialTheme.colorScheme.background
                    )
                    TextLabelLarge(
                        text = points,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.background
                    )

                    // Card face: number and owner on the left, expiry on the right
                    Column(
                        modifier = Modifier
                            .padding(horizontal = horizontalPadding)
                            .aspectRatio(1.6f)
                            .paint(
                                painter = if (cardNumber.isLandline() == true) {
                                    // The "== true" check means a null result from isLandline, if
                                    // it can return one, uses the regular front image. The same
                                    // condition picks the text colors on the card below.
                                    painterResource(Res.drawable.loyalty_card_front_alt)
                                } else {
                                    painterResource(Res.drawable.loyalty_card_front)
                                },
                                contentScale = ContentScale.FillHeight
                            ),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The left column has weight 1, and so does the expiry column when it
                        // exists. With an expiry each column gets half the width; without one, the
                        // number and owner take the full width.
                        Row {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontalPadding)
                                    .padding(bottom = spacingLarge, start = spacingMedium),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The card face keeps an aspect ratio of 1.6, so a 320dp-wide card
                                // is 200dp tall. Arrangement.Bottom pushes this row to the card's
                                // lower edge.
                                TextTitleLarge(
                                    modifier = Modifier.padding(bottom = spacingSmall),
                                    text = cardNumber,
                                    fontWeight = FontWeight.SemiBold,
                                    color = if (cardNumber.isLandline() == true) {
                                        MaterialTheme.colorScheme.surface
                                    } else {
                                        MaterialTheme.colorScheme.surfaceContainerHighest
                                    },
                                    textAlign = TextAlign.Start
                                )
                                TextBodyMedium(
                                    text = owner,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start,
                                    color = if (cardNumber.isLandline() == true) {
                                        MaterialTheme.colorScheme.surface
                                    } else {
                                        MaterialTheme.colorScheme.surfaceContainerHighest
                                    }
                                )
                            }

                            // When expiry is null, the right-hand column is not composed at all.
                            expiry?.let {
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontalPadding)
                                        .padding(bottom = spacingLarge),
                                    horizontalAlignment = Alignment.End
                                ) {
                                    TextTitleLarge(
                                        modifier = Modifier.padding(bottom = spacingSmall),
                                        color = if (cardNumber.isLandline() == true) {
                                            MaterialTheme.colorScheme.surface
                                        } else {
                                            MaterialTheme.colorScheme.surfaceContainerHighest
                                        },
                                        text = stringResource(Res.string.expiry_date),
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.End
                                    )
                                    // The expiry value uses the opposite color pair from the label
                                    // above it: surfaceContainerHighest for the isLandline case
                                    // and surface otherwise.
                                    TextBodyMedium(
                                        text = it,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.End,
                                        color = if (cardNumber.isLandline() == true) {
                                            MaterialTheme.colorScheme.surfaceContainerHighest
                                        } else {
                                            MaterialTheme.colorScheme.surface
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Modifier order matters here. The outer padding sits outside the rounded
                    // surface background, and the inner spacingSmall padding sits inside it. The
                    // click area covers the padded background, and tapping it opens the larger
                    // dialog through onClickBarcode.
                    generateBarcode(
                        modifier = Modifier
                            .padding(top = spacingMedium)
                            .padding(horizontal = horizontalPadding)
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(cornerRadiusSmall)
                            )
                            .padding(spacingSmall)
                            .fillMaxWidth(0.9f)
                            .height(barcodeHeight)
                            .noRippleClickable { onClickBarcode() },
                        value = cardNumber,
                        requiredRotation = false
                    )

                    // The card number is printed in plain text under the barcode, so it can be
                    // read without scanning.
                    TextBodySmall(
                        modifier = Modifier.padding(vertical = spacingSmall),
                        text = cardNumber,
                        color = MaterialTheme.colorScheme.tertiary
                    )

                    // The QR code gets the same rounded surface background as the barcode. Its
                    // size is sizeLarge, the same value used for the header strip's height, and
                    // tapping it goes through onClickQrCode.
                    generateQRCode(
                        modifier = Modifier
                            .padding(bottom = spacingLarge)
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(cornerRadiusSmall)
                            )
                            .padding(spacingMedium)
                            .size(sizeLarge)
                            .noRippleClickable { onClickQrCode() },
                        value = cardNumber
                    )

                    // A Spacer with no content and padding on every side takes up twice
                    // spacingExtraLarge in height, for example 2 × 32dp = 64dp.
                    Spacer(Modifier.padding(spacingExtraLarge))

                    UnlinkLoyaltyCardButton(onClick = { onClickUnlinkLoyaltyCard() })
                }
            }
        }
    }
}

/**
 * Unlink section: a centered explanation followed by a button. The button only forwards the click;
 * confirmation and the OTP steps are handled by the screen.
 */
@Composable
private fun UnlinkLoyaltyCardButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = spacingSmall),
        verticalArrangement = Arrangement.spacedBy(spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextBodySmall(
            modifier = Modifier.padding(top = spacingMedium),
            text = stringResource(Res.string.unlink_loyalty_card_description),
            fontWeight = FontWeight.Normal,
            color = MaterialTheme.colorScheme.surfaceTint,
            textAlign = TextAlign.Center
        )
        // The label is a literal string, unlike the description above it, which comes from a
        // string resource.
        PrimaryButton(
            text = "Unlink Loyalty Card",
            containerColor = MaterialTheme.colorScheme.surface,
            onClick = { onClick() }
        )
    }
}
