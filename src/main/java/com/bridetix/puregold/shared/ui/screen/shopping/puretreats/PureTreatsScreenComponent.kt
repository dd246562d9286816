/*
 * Composables for the Pure Treats shopping section: a product card, its loading placeholder, a row
 * of placeholders, and a dialog asking who a treat is for. PureTreatItemPreview takes a possibly
 * null PureTreatItem and falls back to empty strings and a zero price, so it can draw before data
 * arrives. Its two callbacks separate a tap on the card body from a tap on the Buy Now strip. The
 * shimmer composables copy the card's layout with cyan bars under a shimmer effect, and
 * PureTreatProductsShimmer shows three of them in a horizontal row under a header bar.
 * DialogTreatRecipient holds no state; it only reports the choice, and the caller decides when it
 * goes away.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import unnamed.CoilImageLoader
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.bridetix.puregold.shared.global.data.model.response.products.puretreat.PureTreatItem
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.button_buy_now
import resources.button_cancel
import resources.friend
import resources.ic_right_arrow
import resources.label_select_purchase_recepient
import resources.label_treat_for_friend
import resources.label_treat_for_myself
import resources.pure_treats
import resources.purchase_for_myself
import theme.AppColors
import app.util.formatAmount

/**
 * Product card for one PureTreatItem; a null item still renders, with empty name, brand and image
 * URL and a price of 0.
 */
@Composable
fun PureTreatItemPreview(
    item: PureTreatItem?,
    onClick: (String) -> Unit,
    onClickBuyNow: () -> Unit
) {
    // Modifier order matters here: the outer padding leaves a gap outside the card, clip comes
    // before background so the surface colour gets rounded corners, and the click handler comes
    // after clip so taps register only inside the rounded shape. The trailing top padding sits
    // inside the clickable area.
    Column(
        modifier = Modifier
            .width(AppColors.cardWidth())
            .padding(AppColors.itemSpacing())
            .clip(RoundedCornerShape(AppColors.cornerRadius()))
            .background(MaterialTheme.colorScheme.surface)
            .noRippleClickable {
                // The callback receives the goods name, not an id; a null item or null name sends
                // an empty string, so callers must handle "".
                onClick(item?.goodsName ?: "")
            }
            .padding(top = AppColors.itemSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image gets its own top padding and fixed size from AppColors; a null item passes an
        // empty URL.
        CoilImageLoader(
            modifier = Modifier
                .padding(top = AppColors.contentPadding())
                .size(AppColors.imageSize())
                .fillMaxWidth(),
            url = item?.goodsImgUrl ?: ""
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppColors.contentPadding())
        ) {
            // The price is turned into a string before formatting, so a price of 15000 reaches
            // formatAmount as "15000", and a null item or price reaches it as "0".
            TextLabelMedium(
                modifier = Modifier.fillMaxWidth(),
                text = formatAmount("${item?.price ?: 0}")
            )
            TextLabelMedium(
                modifier = Modifier
                    .padding(top = AppColors.contentPadding())
                    .fillMaxWidth(),
                text = item?.goodsName ?: "",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.tertiaryContainer
            )
            TextLabelSmall(
                modifier = Modifier
                    .padding(top = AppColors.itemSpacing())
                    .fillMaxWidth(),
                text = item?.brandName ?: "",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // This strip has its own clickable inside the card's no-ripple clickable, so a tap here
        // shows a ripple and triggers onClickBuyNow instead of onClick. No item is passed, so the
        // caller must already know which card this is. Background comes before the vertical
        // padding, so the colour fills the padded area.
        TextTitleSmall(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiaryContainer)
                .clickable { onClickBuyNow() }
                .padding(vertical = AppColors.contentPadding()),
            text = stringResource(Res.string.button_buy_now),
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.surfaceBright,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Loading placeholder laid out like PureTreatItemPreview, with the same padding, clip and surface,
 * but sized by shimmerCardWidth instead of cardWidth.
 */
@Composable
fun PureTreatItemPreviewShimmer() {
    Column(
        modifier = Modifier
            .width(AppColors.shimmerCardWidth())
            .padding(AppColors.itemSpacing())
            .clip(RoundedCornerShape(AppColors.cornerRadius()))
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = AppColors.itemSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Stands in for the product image at the same padding and size; shimmer is applied before
        // clip and background, so the animation covers the rounded cyan block.
        Box(
            modifier = Modifier
                .padding(top = AppColors.contentPadding())
                .size(AppColors.imageSize())
                .fillMaxWidth()
                .shimmer()
                .clip(RoundedCornerShape(AppColors.cornerRadius()))
                .background(Color.Cyan)
        )
        // Five bars of different lengths stand in for the text lines; each fraction is measured
        // against the inner column's width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppColors.contentPadding())
        ) {
            // 0.3f makes this bar 30% of the column width, so it is a short line in the price
            // position.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(AppColors.shimmerLineHeight())
                    .shimmer()
                    .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                    .background(Color.Cyan)
            )
            Box(
                modifier = Modifier
                    .padding(top = AppColors.contentPadding())
                    .fillMaxWidth(0.8f)
                    .height(AppColors.shimmerLineHeight())
                    .shimmer()
                    .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                    .background(Color.Cyan)
            )
            Box(
                modifier = Modifier
                    .padding(top = AppColors.itemSpacing())
                    .fillMaxWidth(0.4f)
                    .height(AppColors.shimmerLineHeight())
                    .shimmer()
                    .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                    .background(Color.Cyan)
            )
            Box(
                modifier = Modifier
                    .padding(top = AppColors.itemSpacing())
                    .fillMaxWidth(0.6f)
                    .height(AppColors.shimmerLineHeight())
                    .shimmer()
                    .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                    .background(Color.Cyan)
            )
            Box(
                modifier = Modifier
                    .padding(top = AppColors.itemSpacing())
                    .fillMaxWidth(0.5f)
                    .height(AppColors.shimmerLineHeight())
                    .shimmer()
                    .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                    .background(Color.Cyan)
            )
        }
        // Stands in for the Buy Now strip; it has no clip of its own, but the outer column's clip
        // still rounds the card's bottom corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppColors.shimmerBlockHeight())
                .shimmer()
                .background(Color.Cyan)
        )
    }
}

/**
 * Loading state for the whole section: a short header bar above a fixed count of three placeholder
 * cards.
 */
@Composable
fun PureTreatProductsShimmer() {
    Column(
        modifier = Modifier
            .padding(vertical = AppColors.contentPadding())
            .fillMaxWidth()
    ) {
        // Header placeholder takes 30% of the width and uses shimmerBlockHeight instead of the
        // thinner line height.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .height(AppColors.shimmerBlockHeight())
                .shimmer()
                .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
                .background(Color.Cyan)
        )
        LazyRow {
            // Placeholder cards while the products load
            items(3) {
                PureTreatItemPreviewShimmer()
            }
        }
    }
}

/**
 * One option row in the recipient dialog: a title and description on the left and an arrow on the
 * right, and the whole row is one tap target.
 */
@Composable
private fun DialogButton(
    title: String,
    desc: String,
    onClick: () -> Unit
) {
    // clickable comes before border and padding, so the tap area includes the padding. Padding is
    // applied at the top, bottom and start only, so the arrow sits at the row's end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .border(
                BorderStroke(AppColors.borderWidth(), MaterialTheme.colorScheme.surfaceVariant),
                RoundedCornerShape(AppColors.cornerRadius())
            )
            .padding(vertical = AppColors.contentPadding())
            .padding(start = AppColors.contentPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the text column take all width the icon leaves free, which pushes the
        // arrow to the end.
        Column(modifier = Modifier.weight(1f)) {
            TextTitleSmall(
                text = title,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.tertiaryContainer
            )
            TextLabelSmall(
                modifier = Modifier.padding(top = AppColors.itemSpacing()),
                text = desc
            )
        }
        // contentDescription is null, so accessibility services treat the arrow as decorative and
        // read only the row's text.
        Icon(
            painter = painterResource(Res.drawable.ic_right_arrow),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}

/**
 * Asks whether the treat is for the user or for a friend. The dialog never closes itself: it stays
 * while it is in the composition, so the caller must stop showing it from all three callbacks.
 */
@Composable
fun DialogTreatRecipient(
    onSelectMySelf: () -> Unit,
    onSelectFriend: () -> Unit,
    onCancel: () -> Unit
) {
    // Back press or a tap outside counts as Cancel, because onDismissRequest routes to onCancel.
    Dialog(
        onDismissRequest = { onCancel() },
        content = {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppColors.dialogCornerRadius()),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
                content = {
                    Column(
                        modifier = Modifier.padding(AppColors.dialogPadding())
                    ) {
                        TextTitleLarge(text = stringResource(Res.string.pure_treats))
                        TextBodyMedium(
                            modifier = Modifier.padding(top = AppColors.itemSpacing()),
                            text = stringResource(Res.string.label_select_purchase_recepient)
                        )
                        // Spacers with separate AppColors heights set the gaps between the header,
                        // each option and the cancel button.
                        Spacer(modifier = Modifier.height(AppColors.titleSpacing()))
                        // Picking "myself" calls only onSelectMySelf; it does not also call
                        // onCancel, so that callback alone has to hide the dialog.
                        DialogButton(
                            title = stringResource(Res.string.purchase_for_myself),
                            desc = stringResource(Res.string.label_treat_for_myself),
                            onClick = { onSelectMySelf() }
                        )
                        Spacer(modifier = Modifier.height(AppColors.optionSpacing()))
                        DialogButton(
                            title = stringResource(Res.string.friend),
                            desc = stringResource(Res.string.label_treat_for_friend),
                            onClick = { onSelectFriend() }
                        )
                        Spacer(modifier = Modifier.height(AppColors.buttonSpacing()))
                        // Full-width cancel button that calls the same onCancel as dismissal, so
                        // both paths behave the same.
                        OutlineButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(Res.string.button_cancel),
                            onClick = { onCancel() }
                        )
                    }
                }
            )
        }
    )
}
