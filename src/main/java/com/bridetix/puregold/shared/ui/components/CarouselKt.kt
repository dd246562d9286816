/*
 * Shows a titled promo-ad carousel that switches between a shimmering placeholder, an error image
 * and an auto-advancing pager, driven by the isLoading, errorMessage and campaignAds arguments. In
 * the pager case, one effect advances the page on a timer while a second watches the current page
 * and sets a shared userSwiped flag, which makes the timer loop wait one cycle. A row of dots
 * under the pager marks the current page, with the selected dot widened and recoloured.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.valentinilk.shimmer.shimmer
import dimens.cornerRadius
import dimens.horizontalPadding
import dimens.verticalSpacing
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.promo_deals
import resources.promo_error
import unnamed.BannerImage
import util.orZero

@Composable
private fun Dot(
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    size: Dp = 8.dp,
    color: Color
) {
    // Height is fixed at 8dp while width comes from size, so any size above 8dp turns the dot into
    // a rounded pill instead of a circle.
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
 * Draws count dots and animates each one's width and colour whenever selectedIndex changes; a
 * count of zero or less draws nothing.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    selectedColor: Color = MaterialTheme.colorScheme.primary,
    unSelectedColor: Color = MaterialTheme.colorScheme.onSurface,
    dotSize: Dp = 8.dp
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until count) {
            // The remember key is selectedIndex, so each change of selection creates a new
            // Animatable that starts at unSelectedColor; the newly selected dot then fades from
            // unselected to selected.
            val color by remember(selectedIndex) {
                derivedStateOf { Animatable(unSelectedColor) }
            }
            // The selected dot's target width is 20dp and the others use dotSize, so with the
            // default of 8dp a change of selection stretches one dot and shrinks another.
            val animatedSize by animateDpAsState(
                targetValue = if (index == selectedIndex) 20.dp else dotSize
            )

            // This restarts on each selection change and runs a 300 ms tween toward the colour
            // chosen for this index.
            LaunchedEffect(key1 = selectedIndex) {
                color.animateTo(
                    targetValue = if (index == selectedIndex) selectedColor else unSelectedColor,
                    animationSpec = tween(durationMillis = 300)
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Dot(
                    shape = RoundedCornerShape(16.dp),
                    size = animatedSize,
                    color = color.value
                )
            }
        }
    }
}

/**
 * Branch order matters: isLoading is checked first, so the placeholder shows even when an error
 * message is present, and the pager shows when there is neither loading nor an error, even with a
 * null list.
 */
@Composable
fun PromoCarousel(
    modifier: Modifier,
    isLoading: Boolean,
    campaignAds: List<GetCarouselAdResponse>?,
    errorMessage: String?,
    onClickPromo: (GetCarouselAdResponse?) -> Unit,

    onRetry: () -> Unit
) {
    // The caller's modifier is applied before the vertical padding, so its size or background
    // wraps the padded column.
    Column(
        modifier = Modifier.then(modifier).padding(vertical = verticalSpacing)
    ) {

        TextBodyLarge(
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).padding(bottom = verticalSpacing),
            text = stringResource(Res.string.promo_deals),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        when {
            isLoading -> {
                Box(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .clip(RoundedCornerShape(cornerRadius))
                        .aspectRatio(ratio = 16f / 9f)
                        .shimmer()
                        .background(Color.LightGray)
                )
            }
            (errorMessage.isNullOrEmpty().not() && (isLoading.not())) -> {
                // This is reached only when loading is false and the message is neither null nor
                // empty.
                Image(
                    painter = painterResource(Res.drawable.promo_error),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .clip(RoundedCornerShape(cornerRadius))
                        .aspectRatio(ratio = 16f / 9f),
                    contentScale = ContentScale.Crop
                )
            }
            else -> {

                // A null list gives zero pages through orZero, so the pager is empty.
                val pagerState = rememberPagerState(pageCount = { campaignAds?.size.orZero() })
                var userSwiped by remember { mutableStateOf(value = false) }

                // Advances to the next page every cycle; after a page change one cycle is skipped
                LaunchedEffect(key1 = pagerState) {
                    // With a null or empty list the loop body never runs, and the effect ends at
                    // once.
                    while (!campaignAds.isNullOrEmpty()) {
                        if (userSwiped.not()) {
                            delay(timeMillis = 1500L)
                            // Waiting for the next frame after the delay lets the pager settle
                            // before the scroll is animated.
                            withFrameNanos { }
                            // The modulo wraps the last page back to the first; for example, with
                            // 3 ads and current page 2, (2 + 1) % 3 gives 0.
                            val nextPage = (pagerState.currentPage + 1) % campaignAds.size
                            pagerState.animateScrollToPage(
                                page = nextPage,
                                animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
                            )
                        } else {
                            // Waiting one cycle and then clearing the flag means the next pass of
                            // the loop advances again.
                            delay(timeMillis = 1500L)
                            userSwiped = false
                        }
                    }
                }

                LaunchedEffect(key1 = Unit) {
                    // snapshotFlow emits the starting page and then every change, including
                    // changes made by the auto-scroll, so each emission sets the flag.
                    snapshotFlow { pagerState.currentPage }.collect {
                        userSwiped = true
                    }
                }

                HorizontalPager(
                    state = pagerState,
                    verticalAlignment = Alignment.CenterVertically
                ) { page ->
                    val campaign = campaignAds?.get(index = page)
                    // page is always below the list size because pageCount reads the same list, so
                    // get(page) stays in range while the list is unchanged.
                    BannerImage(
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        url = campaign?.imageUrl,
                        onClick = { onClickPromo(campaign) }
                    )
                }

                // This uses a fresh `Modifier`, so nothing the caller set on `modifier` is
                // applied to the spacer.
                Spacer(modifier = Modifier.padding(vertical = verticalSpacing))

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The pager's currentPage drives the selected dot, so both swipes and
                    // auto-advances move the highlight.
                    DotsIndicator(
                        count = campaignAds?.size.orZero(),
                        selectedIndex = pagerState.currentPage,
                        dotSize = 8.dp
                    )
                }
            }
        }
    }
}
