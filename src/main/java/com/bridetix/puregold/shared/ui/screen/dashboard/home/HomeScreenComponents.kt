/*
 * Builds the home dashboard's Compose widgets: the wallet and service buttons, the flash-deals,
 * loyalty-card and self-checkout banners, a scan-or-pay chooser dialog, and an ad carousel dialog
 * with a dots indicator. Apart from the ad dialog, each composable is stateless. It gets its flags
 * and click callbacks from the caller and turns an enabled flag into a background colour, and in
 * most cases into a click gate as well. The ad dialog keeps its own countdown, pager and swipe
 * flag in remembered state, and three LaunchedEffects drive them while the dialog stays in
 * composition. The pager's current page is passed into DotsIndicator, which animates the matching
 * dot wider and into the selected colour.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCampaignAdsResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.IconTextButton
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.close
import resources.continue_shopping
import resources.flash_deals
import resources.flash_deals_badge
import resources.ic_peso_filled
import resources.ic_pwallet
import resources.ic_scan_barcode
import resources.ic_scan_pay
import resources.ic_shopping
import resources.ic_shopping_background
import resources.img_apply_loyalty_card
import resources.img_loyalty_card_disabled
import resources.img_loyalty_card_enabled
import resources.loyalty_card
import resources.scan_or_pay_close
import resources.scan_or_pay_qr_caption
import resources.scan_or_pay_qr_code
import resources.scan_or_pay_scan
import resources.scan_or_pay_scan_caption
import resources.scan_or_pay_title
import resources.self_checkout
import resources.self_checkout_title
import resources.shop_now
import theme.AppColors
import theme.AppPalette
import app.ui.theme.AppTheme
import unnamed.UrlImageView
import util.orZero

/**
 * Renders a pill-shaped icon-plus-label button whose colours and clickability follow enabled.
 * Disabled means the surface background, an onSurface icon tint, white text, and a clickable that
 * ignores taps and shows no ripple. disableMessage is accepted here but is not read anywhere in
 * this body.
 */
@Composable
fun HomeWalletCashInButton(
    modifier: Modifier,
    icon: Painter,
    label: String,
    enabled: Boolean,
    disableMessage: String,
    onClick: () -> Unit,
) {
    // Enabled takes the primary colour and disabled takes surface, and the same flag picks the
    // icon tint and text colour below.
    val background = if(enabled) {
        MaterialTheme.colorScheme.primary
    }else {
        MaterialTheme.colorScheme.surface
    }

    // The modifier order matters. Background is drawn first, then clip keeps the ripple of the
    // clickable inside the rounded corners. The padding comes after clickable, so the whole padded
    // area stays tappable. The caller's modifier is applied first through then(), so its size or
    // weight wraps all of this.
    Row(
        modifier = Modifier.then(modifier)
            .background(background, RoundedCornerShape(AppColors.cornerRadius))
            .clip(RoundedCornerShape(AppColors.cornerRadius))
            .clickable(
                enabled = enabled,
                onClick = { onClick()}
            )
            .padding(vertical = AppColors.padding_0)
            .padding(horizontal = AppColors.padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = label,
            tint = if (enabled) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )

        // The label is used both as the visible text and as the icon's content description, so
        // screen readers announce the same words twice in a row.
        TextBodyMedium(
            modifier = Modifier.padding(start = AppColors.padding_0),
            text = label,
            color = if (enabled) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                Color.White
            }
        )
    }
}

/**
 * Shows a card dialog offering two actions, QR code and scan, each gated by its own flag, plus a
 * close button. Both a back press or outside tap (through Dialog's onDismissRequest) and the Close
 * button end in the same onDismissRequest callback. The dialog is shown only while the caller
 * keeps this composable in composition, so dismissing means the caller removes it.
 */
@Composable
fun ScanOrPayDialog(
    qrCodeEnabled: Boolean,
    scanEnabled: Boolean,
    onDismissRequest: () -> Unit,
    onClickQrCode: () -> Unit,
    onClickScan: () -> Unit
) {
    // Dialog calls this on back press or a tap outside the card, and that is forwarded unchanged
    // to the caller.
    Dialog(onDismissRequest = {
        onDismissRequest()
    }) {
        Card(
            modifier = Modifier.padding(AppColors.dialogPadding),
            shape = RoundedCornerShape(AppColors.dialogCornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background
            )
        ){
            Column(
                modifier = Modifier.padding(AppColors.dialogPadding)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(AppColors.padding)
            ) {
                Row(
                    modifier = Modifier.padding(bottom = AppColors.padding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_scan_pay),
                        contentDescription = null,
                        modifier = Modifier.size(AppColors.iconSize),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.size(AppColors.padding))
                    TextTitleMedium(text = stringResource(Res.string.scan_or_pay_title))
                }

                // Both option buttons share one chain: a background, a border of
                // AppColors.borderWidth in AppPalette.borderColor, and a clip, all on the same
                // rounded shape. The enabled flag goes to IconTextButton, which decides how a
                // disabled option looks and behaves.
                IconTextButton(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(AppColors.cornerRadius))
                        .border(AppColors.borderWidth, AppPalette.borderColor, RoundedCornerShape(AppColors.cornerRadius))
                        .clip(RoundedCornerShape(AppColors.cornerRadius)),
                    title = stringResource(Res.string.scan_or_pay_qr_code),
                    enabled = qrCodeEnabled,
                    subLabel = stringResource(Res.string.scan_or_pay_qr_caption),
                    leadingIcon = painterResource(Res.drawable.ic_shopping_background),
                    trailingIcon = painterResource(Res.drawable.ic_scan_barcode),
                    onClick = {onClickQrCode()}
                )

                IconTextButton(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(AppColors.cornerRadius))
                        .border(AppColors.borderWidth, AppPalette.borderColor, RoundedCornerShape(AppColors.cornerRadius))
                        .clip(RoundedCornerShape(AppColors.cornerRadius)),
                    title = stringResource(Res.string.scan_or_pay_scan),
                    enabled = scanEnabled,
                    subLabel = stringResource(Res.string.scan_or_pay_scan_caption),
                    leadingIcon = painterResource(Res.drawable.ic_scan_pay),
                    trailingIcon = painterResource(Res.drawable.ic_scan_barcode),
                    onClick = {onClickScan()}
                )

                // This extra gap adds to the column's spacedBy spacing, so the Close button sits
                // further from the options than the options sit from each other.
                Spacer(Modifier.size(AppColors.padding_0))

                OutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(Res.string.scan_or_pay_close),
                    onClick = {onDismissRequest()}
                )
            }
        }
    }
}

/**
 * Shows the campaign ads as a full-width dialog carousel that pages itself. Any ad tap calls
 * onClickAds with no page information. The Close button stays disabled for three seconds. Back
 * press and outside taps do nothing, so onClickDismiss through the Close button is the only way
 * out. An ads list of null or empty length gives a pager with no pages and no dots, but the
 * countdown and Close button still appear.
 */
@Composable
fun DialogHomeAds(
    ads: List<GetCampaignAdsResponse>?,
    onClickAds: () -> Unit,
    onClickDismiss: () -> Unit,
) {
    // Seconds left before Close unlocks. It counts 3, 2, 1, 0 in the countdown effect below and is
    // never reset while this composable stays in composition.
    var timer by remember { mutableStateOf(3) }

    // The page count lambda is re-read by the pager, so if the ads list changes, the number of
    // pages changes with it.
    val pagerState = rememberPagerState { ads?.size.orZero() }

    // This flag is set to true by the currentPage collector below and cleared by the auto-advance
    // loop after a one-second hold.
    var userSwiped by remember { mutableStateOf(false) }

    // Auto-advances the pager; after a swipe it waits one extra second before resuming
    LaunchedEffect(pagerState) {
        // The loop runs until the effect is cancelled, which happens when the dialog leaves
        // composition. The delays are cancellation points, so it stops cleanly.
        while (true) {
            if(userSwiped.not()) {
                delay(1000)
                // Suspends until the next frame is produced, so the scroll animation starts on a
                // fresh frame after the delay.
                withFrameMillis { }

                // Wraps back to page 0 after the last ad, e.g. with 3 ads, page 2 goes to (2 + 1)
                // % 3 = 0. If ads is null or empty the divisor is held at 1, and the pager skips
                // the scroll because it has no pages.
                val nextPage = (pagerState.currentPage + 1) % ads?.size.orZero().coerceAtLeast(1)
                pagerState.animateScrollToPage(
                    nextPage,
                    animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
                )
            }else{
                // The collector below also fires when the auto-scroll itself changes currentPage.
                // So every automatic advance is followed by this one-second hold too. With no user
                // input, pages change about every 2 s plus the 600 ms animation: wait 1 s, scroll,
                // hold 1 s, then repeat.
                delay(1000)
                userSwiped = false
            }
        }
    }

    // snapshotFlow emits the current page as soon as collection starts, so userSwiped becomes true
    // once at launch. After that it becomes true on every page change, whether from a swipe or
    // from the auto-scroll.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect {
            userSwiped = true
        }
    }

    // Counts down once per second with no other trigger. The Unit key means it runs once per entry
    // into composition and ends when timer reaches 0.
    LaunchedEffect(Unit) {
        while (timer > 0) {
            delay(1000)
            timer--
        }
    }

    // The empty onDismissRequest makes back press and outside taps no-ops. Turning off
    // usePlatformDefaultWidth lets the card's horizontal padding, not the platform's default
    // width, decide how wide the dialog is.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AppTheme {
            Card(
                modifier = Modifier.padding(
                    horizontal = AppColors.dialogHorizontalPadding,
                    vertical = AppColors.dialogPadding
                ),
                shape = RoundedCornerShape(AppColors.cardCornerRadius)
            ){
                // The page index is always in range for ads.get, because the page count is taken
                // from the same list's size. Every page shares the single onClickAds callback, so
                // the handler gets no indication of which ad was tapped.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ){ page ->
                    UrlImageView(
                        modifier = Modifier.aspectRatio(1.5f).fillMaxSize().noRippleClickable {
                            onClickAds()
                        },
                        url = ads?.get(index = page)?.imageUrl ?: "",
                        contentScale = ContentScale.FillBounds
                    )
                }

                Box(
                    modifier = Modifier.padding(top = AppColors.padding).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // selectedIndex follows pagerState.currentPage, so the highlighted dot moves
                    // as the pager crosses pages, during swipes as well as auto-scrolls.
                    DotsIndicator(
                        count = ads?.size.orZero(),
                        selectedIndex = pagerState.currentPage,
                        dotSize = 8.dp
                    )
                }

                // Close unlocks only once the countdown reaches exactly 0, which the countdown
                // loop guarantees it does after three ticks.
                val isCloseEnabled = timer == 0
                // Builds the countdown label by appending " in (n)" to the localized close string.
                // For example, with timer at 2 the suffix is " in (2)". Only this suffix is
                // hard-coded rather than taken from a resource.
                val closeLabel = stringResource(Res.string.close) + " in (" + timer + ")"

                TextButton(
                    onClick = { onClickDismiss() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isCloseEnabled
                ){
                    TextBodyMedium(
                        modifier = Modifier,
                        text = if (isCloseEnabled) stringResource(Res.string.close) else closeLabel,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws count dots in a centred row. The dot at selectedIndex grows to a 20 dp wide pill and fades
 * to selectedColor, and every other dot has a width of dotSize in unSelectedColor. A selectedIndex
 * outside 0 until count leaves every dot unselected.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    selectedColor: Color = MaterialTheme.colorScheme.primary,
    unSelectedColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    dotSize: Dp = 8.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each index runs its own remember, animateDpAsState and LaunchedEffect. Because these are
        // positional, changing count reassigns that state to different dots.
        repeat(count) { index ->

            val color by remember(selectedIndex) {
                // Keyed on selectedIndex, so every selection change replaces each dot's Animatable
                // with a fresh one that starts at unSelectedColor. The newly selected dot
                // therefore fades in from the unselected colour. Every other dot simply animates
                // from unselected to unselected.
                derivedStateOf { Animatable(unSelectedColor) }
            }
            // The width animates with the default spec between dotSize and 20 dp. Dot keeps the
            // height fixed at 8 dp, so this is what stretches the selected dot into a pill.
            val size by animateDpAsState(
                targetValue = if (index == selectedIndex) 20.dp else dotSize
            )

            // Restarts on each selection change and drives the colour of the Animatable that was
            // just created over 300 ms. The previous effect is cancelled along with its key.
            LaunchedEffect(selectedIndex) {
                color.animateTo(
                    targetValue = if (index == selectedIndex) selectedColor else unSelectedColor,
                    animationSpec = tween(durationMillis = 300)
                )
            }

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Dot(
                    shape = RoundedCornerShape(16.dp),
                    size = size,
                    color = color.value
                )
            }
        }
    }
}

/**
 * Draws one indicator segment. The 3 dp side padding is applied before the width, so the spacing
 * between dots stays constant while the width animates. The height is fixed at 8 dp whatever size
 * is passed.
 */
@Composable
private fun Dot(
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    size: Dp = 8.dp,
    color: Color
) {
    // Clip comes before background, so the colour fills only the rounded shape that the caller
    // passes in. DotsIndicator passes a 16 dp corner radius, which rounds the 8 dp high box fully
    // at both ends.
    Box(
        modifier = modifier
            .padding(horizontal = 3.dp)
            .height(8.dp)
            .width(size)
            .clip(shape)
            .background(color)
    )
}

/**
 * Shows a flash-deals card with a header row and, only when enabled, a row of product thumbnails.
 * enabled also switches the badge between the tertiary and outline colours. A null items list, or
 * any disabled state, leaves only the header.
 */
@Composable
fun HomeFlashDealsBanner(
    modifier: Modifier,
    enabled: Boolean,
    items: List<ProductItem?>? = null
){
    Card(
        modifier = Modifier.then(modifier).fillMaxWidth(),
        shape = RoundedCornerShape(AppColors.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = AppColors.cardElevation
        )
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = AppColors.padding)
                .padding(horizontal = AppColors.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_shopping),
                contentDescription = null,
                modifier = Modifier.padding(end = AppColors.padding_0).size(AppColors.flashDealsIconSize)
            )
            TextBodyMedium(
                modifier = Modifier.weight(1f),
                text = stringResource(Res.string.flash_deals),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.tertiary
            )

            // Only the badge background depends on enabled. The badge text keeps the
            // secondaryContainer colour either way.
            val badgeColor = if (enabled) {
                MaterialTheme.colorScheme.tertiary
            } else {
                MaterialTheme.colorScheme.outline
            }
            TextLabelSmall(
                modifier = Modifier
                    .background(badgeColor, RoundedCornerShape(AppColors.badgeCornerRadius))
                    .padding(horizontal = AppColors.padding)
                    .padding(vertical = AppColors.padding_0),
                text = stringResource(Res.string.flash_deals_badge),
                color = MaterialTheme.colorScheme.secondaryContainer
            )
        }

        // This is the only place enabled changes the layout: the thumbnail row exists only when
        // the banner is enabled.
        if(enabled) {
            Row(
                modifier = Modifier
                    .padding(horizontal = AppColors.padding)
                    .padding(top = AppColors.padding)
            ) {
                // Every item is placed side by side at AppColors.imageSize in one plain Row with
                // no scrolling or limit. A null entry still takes a slot, and its URL falls back
                // to an empty string.
                items?.forEach { item ->
                    UrlImageView(
                        modifier = Modifier.size(AppColors.imageSize)
                            .clip(RoundedCornerShape(AppColors.cornerRadius)),
                        url = item?.image ?: "",
                    )
                }
            }
        }
    }
}

/**
 * Shows the loyalty-card tile in three states. While isLoading, it shows a shimmering placeholder.
 * When isFavorite is null, it shows an apply prompt. Otherwise it shows a card image picked by
 * isFavorite next to the label amount. enabled only selects the background colour, because the
 * click here is forwarded whatever enabled is.
 */
@Composable
fun HomeLoyaltyCardBanner(
    modifier: Modifier,
    isFavorite: Boolean?,
    label: String?,
    enabled: Boolean,
    isLoading: Boolean,
    disableMessage: String,
    onClick: () -> Unit
) {
    // The placeholder Box has no content, so its size comes entirely from the caller's modifier.
    // No click handling is attached while loading.
    if(isLoading) {
        Box(
            modifier = Modifier.then(modifier)
                .shimmer()
                .clip(RoundedCornerShape(AppColors.cornerRadius))
                .background(Color.LightGray)
        )
    }else {
        val background = if (enabled) {
            MaterialTheme.colorScheme.secondaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }

        // This clickable has no enabled flag and its lambda has no guard, so taps reach onClick in
        // both the enabled and disabled states.
        Row(
            modifier = Modifier.then(modifier)
                .background(background, RoundedCornerShape(AppColors.cornerRadius))
                .clip(RoundedCornerShape(AppColors.cornerRadius))
                .clickable(
                    onClick = {
                        onClick()
                    }
                )
                .padding(vertical = AppColors.padding_0)
                .padding(horizontal = AppColors.padding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // null means the apply prompt. The two weight(1f) children split the width evenly
            // between the image and the hard-coded two-line "Apply / Loyalty Card" text.
            if(isFavorite == null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Res.drawable.img_apply_loyalty_card),
                        contentDescription = stringResource(Res.string.loyalty_card),
                        modifier = Modifier.weight(1f),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.width(AppColors.spacingSmall))
                    TextLabelSmall(
                        modifier = Modifier.weight(1f),
                        text = "Apply\nLoyalty Card",
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }else {
                // isFavorite true shows the enabled-card artwork and false shows the disabled-card
                // artwork. Either way, the image is cropped to iconSize high and takes half the
                // row.
                val cardImage = if (isFavorite) {
                    painterResource(Res.drawable.img_loyalty_card_enabled)
                } else {
                    painterResource(Res.drawable.img_loyalty_card_disabled)
                }
                Image(
                    painter = cardImage,
                    contentDescription = stringResource(Res.string.loyalty_card),
                    modifier = Modifier
                        .height(AppColors.iconSize)
                        .weight(1f)
                        .clip(RoundedCornerShape(AppColors.spacingSmall)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(AppColors.spacingSmall))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null label is shown as "0", and it is followed by the filled peso
                        // icon.
                        TextBodyMedium(
                            text = label ?: "0",
                            fontWeight = FontWeight.Bold
                        )
                        Icon(
                            painter = painterResource(Res.drawable.ic_peso_filled),
                            contentDescription = stringResource(Res.string.loyalty_card),
                            modifier = Modifier.padding(start = AppColors.padding_0),
                            tint = MaterialTheme.colorScheme.tertiary
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = AppColors.borderWidth,
                        color = MaterialTheme.colorScheme.outline
                    )
                    TextBodyMedium(text = stringResource(Res.string.loyalty_card))
                }
            }
        }
    }
}

/**
 * Shows a self-checkout tile with a count badge over its icon. isFavorite switches both the icon
 * and the text to a "continue your shopping session" form. count is passed straight to
 * IconNumberBadge, which decides how a null value is displayed.
 */
@Composable
fun HomeSelfCheckoutBanner(
    modifier: Modifier,
    enabled: Boolean,
    disableMessage: String,
    isFavorite: Boolean,
    count: Int?,
    onClick: () -> Unit
) {
    val background = if (enabled) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.surface
    }

    // The clickable stays active even when disabled, so the ripple still shows, but the enabled
    // check inside the lambda stops onClick from firing.
    Row(
        modifier = Modifier.then(modifier)
            .background(background, RoundedCornerShape(AppColors.cornerRadius))
            .clip(RoundedCornerShape(AppColors.cornerRadius))
            .clickable(
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                }
            )
            .padding(horizontal = AppColors.padding, vertical = AppColors.padding_0),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn with a tertiary rounded background, and its padding is applied after
        // size, so the glyph shrinks inside the fixed iconSize box.
        IconNumberBadge(
            count = count,
            icon = {
                Icon(
                    painter = if (isFavorite) {
                        painterResource(Res.drawable.ic_pwallet)
                    } else {
                        painterResource(Res.drawable.ic_shopping_background)
                    },
                    contentDescription = stringResource(Res.string.self_checkout),
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.tertiary, RoundedCornerShape(AppColors.cornerRadius))
                        .size(AppColors.iconSize)
                        .padding(AppColors.padding_0),
                    tint = MaterialTheme.colorScheme.background
                )
            }
        )

        Column(
            modifier = Modifier.padding(start = AppColors.padding)
        ) {
            // The favourite state shows a single hard-coded bold line. Otherwise it shows a
            // two-line resource title and name, with wrapping turned off so each stays on one
            // line.
            if (isFavorite) {
                TextLabelSmall(
                    text = "Continue your shopping session",
                    fontWeight = FontWeight.Bold
                )
            } else {
                TextLabelSmall(
                    text = stringResource(Res.string.self_checkout_title),
                    softWrap = false
                )
                TextLabelMedium(
                    text = stringResource(Res.string.self_checkout),
                    fontWeight = FontWeight.Bold,
                    softWrap = false
                )
            }
        }
    }
}

/**
 * Shows a service tile with a multi-word label stacked one word per line next to a cropped square
 * icon. The clickable stays active for the ripple, and enabled only decides inside the lambda
 * whether onClick runs.
 */
@Composable
fun HomeServicesButtons(
    modifier: Modifier,
    label: String,
    icon: Painter,
    enabled: Boolean,
    disableMessage: String? = null,
    onClick: () -> Unit
) {
    val background = if (enabled) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.surface
    }

    // The weight on the text column below lets the label take the remaining width after the
    // fixed-size image.
    Row(
        modifier = Modifier.then(modifier)
            .background(background, RoundedCornerShape(AppColors.cornerRadius))
            .clip(RoundedCornerShape(AppColors.cornerRadius))
            .clickable(
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                }
            )
            .padding(vertical = AppColors.padding)
            .padding(horizontal = AppColors.padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(
            modifier = Modifier.weight(1f).padding(end = AppColors.padding),
            verticalArrangement = Arrangement.Center
        ) {
            // Splits on single spaces, so "Pay Bills" becomes two lines, "Pay" and "Bills".
            // Consecutive spaces produce empty entries, and each becomes an empty line. With
            // maxLines 1 and no wrapping, a long word is cut off instead of wrapping.
            label.split(" ").forEach {
                TextLabelSmall(
                    text = it,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    softWrap = false
                )
            }
        }
        Image(
            painter = icon,
            contentDescription = stringResource(Res.string.self_checkout),
            modifier = Modifier.size(AppColors.buttonIconSize)
                .clip(RoundedCornerShape(AppColors.cornerRadius)),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows a tall card split into an upper image area and a lower caption and status area.
 * isAvailable switches the caption and status to the "continue shopping" form. Card's onClick is
 * always active, and the enabled check inside it decides whether the caller's onClick runs.
 */
@Composable
fun HomeShopOnlineButton(
    modifier: Modifier,
    label: String,
    caption: String,
    foreground: Painter,
    background: Painter,
    enabled: Boolean,
    disableMessage: String? = null,
    isAvailable: Boolean,
    onClick: () -> Unit,
) {
    // The enabled check sits inside the lambda rather than using Card's enabled parameter, so the
    // card still reacts to touch visually when it is disabled.
    Card(
        onClick = {
            if(enabled) {
                onClick()
            }
        },
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(AppColors.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = AppPalette.cardBackground
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppColors.buttonElevation
        )
    ){
        // The weights 1.2 and 0.8 split the card's height 60/40 between this area and the caption
        // area. The bottom corners are clipped at 15% before the fill and the background painter.
        // The painter is drawn at 0.7 alpha over secondaryContainer, so that colour tints the
        // artwork.
        Column(
            modifier = Modifier.weight(1.2f)
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomEndPercent = 15, bottomStartPercent = 15))
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .paint(
                    painter = background,
                    contentScale = ContentScale.Crop,
                    alpha = 0.7f
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            TextBodyMedium(
                modifier = Modifier.padding(top = AppColors.padding),
                text = label,
                fontWeight = if (isAvailable) FontWeight.SemiBold else FontWeight.Bold,
                color = MaterialTheme.colorScheme.tertiary
            )
            Image(
                painter = foreground,
                contentDescription = label,
                modifier = Modifier
                    .size(AppColors.shopOnlineImageSize + AppColors.shopOnlineImagePadding)
                    .padding(top = AppColors.padding_0)
            )
        }

        // The two weight(1f) spacers share the free height equally, which keeps the caption
        // centred between the image area and the status pill.
        Column(
            modifier = Modifier.weight(0.8f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.weight(1f))
            TextLabelSmall(
                modifier = Modifier.padding(horizontal = AppColors.padding_0).fillMaxWidth(),
                text = if (isAvailable) "Continue your shopping session" else caption,
                fontWeight = if (isAvailable) FontWeight.Medium else FontWeight.Normal,
                color = MaterialTheme.colorScheme.secondaryContainer,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))

            val statusBackground = if (enabled) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.surface
            }
            // Disabled takes priority over isAvailable. For example, enabled false with
            // isAvailable true still shows the hard-coded "Unavailable" rather than the
            // continue-shopping text.
            val status = if (!enabled) {
                "Unavailable"
            } else if (isAvailable) {
                stringResource(Res.string.continue_shopping)
            } else {
                stringResource(Res.string.shop_now)
            }
            TextLabelSmall(
                modifier = Modifier
                    .padding(AppColors.padding_0)
                    .background(statusBackground, RoundedCornerShape(AppColors.badgeCornerRadius))
                    .padding(horizontal = AppColors.padding, vertical = AppColors.padding_0),
                text = status,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.tertiary,
                textAlign = TextAlign.Center,
                softWrap = false
            )
        }
    }
}

/**
 * Renders a wallet action pill that works like HomeWalletCashInButton but has a fixed icon size, a
 * medium label without wrapping, and wider horizontal padding. Taps are blocked through
 * clickable's enabled flag, so when disabled no ripple shows and onClick is never called.
 */
@Composable
fun HomeWalletButtons(
    modifier: Modifier,
    icon: Painter,
    label: String,
    enabled: Boolean,
    disableMessage: String,
    onClick: () -> Unit
) {
    val background = if(enabled) {
        MaterialTheme.colorScheme.primary
    }else {
        MaterialTheme.colorScheme.surface
    }

    // The two vertical paddings stack, so the top and bottom insets are each AppColors.padding
    // plus AppColors.padding_0. Horizontally it uses dialogPadding rather than the standard button
    // padding.
    Row(
        modifier = Modifier.then(modifier)
            .background(background, RoundedCornerShape(AppColors.cornerRadius))
            .clip(RoundedCornerShape(AppColors.cornerRadius))
            .clickable(
                enabled = enabled,
                onClick = {
                    onClick()
                }
            )
            .padding(vertical = AppColors.padding)
            .padding(vertical = AppColors.padding_0)
            .padding(horizontal = AppColors.dialogPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        Icon(
            painter = icon,
            contentDescription = label,
            modifier = Modifier.size(AppColors.buttonIconSize),
            tint = if (enabled) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )
        TextLabelMedium(
            modifier = Modifier.padding(start = AppColors.padding_0),
            text = label,
            color = if (enabled) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                Color.White
            },
            softWrap = false
        )
    }
}
