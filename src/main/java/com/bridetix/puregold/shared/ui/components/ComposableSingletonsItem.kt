/*
 * Groups ready-made composable lambdas in one object. They cover a loading row for lazy lists,
 * themed round icons, a shimmer skeleton card, and previews of a product card and a store item
 * filled with fixed sample data. Each entry is a lambda property, so callers pass it along or
 * invoke it rather than calling a function, and the private ones are reachable only inside this
 * object. Sizes and spacing come from AppColors, and colours come from MaterialTheme, so the icons
 * follow whichever theme is current.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.home_filled
import resources.round_icon_primary
import resources.round_icon_secondary
import theme.AppColors
import app.util.formatTime

internal object ComposableSingletonsItem {
    /**
     * Renders nothing for every page, and the page index is ignored.
     */
    val pagerPageContent: @Composable PagerScope.(page: Int) -> Unit = { }

    // Loading placeholder followed by the spacing between list items.
    val loadingListItem: @Composable LazyItemScope.(index: Int) -> Unit = {
        ProductItemShimmer()
        Spacer(Modifier.width(AppColors.itemSpacing))
    }

    /**
     * Clip and background both use CircleShape, so the filled area is a disc. Because padding
     * comes after background, it insets the glyph inside the coloured disc instead of adding space
     * outside it.
     */
    private val primaryRoundIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.round_icon_primary),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(AppColors.spacingSmall),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }

    /**
     * Uses the same modifier chain as primaryRoundIcon with the palette inverted: a
     * primaryContainer disc behind a glyph tinted primary.
     */
    private val secondaryRoundIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.round_icon_secondary),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                .padding(AppColors.spacingSmall),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Skeleton for a card row, with two text bars on the left and two circles on the right. The
     * two padding calls add up at the end edge: the trailing inset is spacingMedium plus
     * spacingSmall, while the leading inset is spacingMedium alone.
     */
    private val shimmerCardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppColors.spacingMedium, vertical = AppColors.spacingSmall)
                .padding(end = AppColors.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the two fixed-size circles.
            // The bar fractions below are therefore fractions of that leftover width, so a 200dp
            // column yields a 100dp title bar and a 160dp subtitle bar.
            Column(modifier = Modifier.weight(1f)) {
                // Title placeholder at half the column width.
                Box(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .height(AppColors.shimmerTitleHeight)
                        .shimmer()
                        .clip(RoundedCornerShape(AppColors.cornerRadius))
                        .background(Color.Gray)
                )
                // Top padding comes before height, so the gap sits above the bar and the grey area
                // keeps exactly shimmerSubtitleHeight.
                Box(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = AppColors.spacingSmall)
                        .height(AppColors.shimmerSubtitleHeight)
                        .shimmer()
                        .clip(RoundedCornerShape(AppColors.cornerRadius))
                        .background(Color.Gray)
                )
            }
            // Each circle is padded on both sides, so two adjacent circles end up 2 × spacingSmall
            // apart.
            Box(
                Modifier
                    .padding(horizontal = AppColors.spacingSmall)
                    .size(AppColors.shimmerCircleSize)
                    .shimmer()
                    .clip(CircleShape)
                    .background(Color.Gray)
            )
            // Second circle, identical to the first.
            Box(
                Modifier
                    .padding(horizontal = AppColors.spacingSmall)
                    .size(AppColors.shimmerCircleSize)
                    .shimmer()
                    .clip(CircleShape)
                    .background(Color.Gray)
            )
        }
    }

    /**
     * Tinted with the theme's error colour rather than a primary colour.
     */
    private val homeFilledIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.home_filled),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * Sample data with a quantity of 100, for previewing the card layout.
     */
    private val productItemPreview: @Composable () -> Unit = {
        ProductItemCard(
            modifier = Modifier,
            productItem = ProductItem(itemDescription = "Nestle Milk Choco", price = "123.5"),
            enabled = true,
            onClickProductItem = { },
            quantity = 100,
            onAddToCart = { },
            onClickAddItem = { },
            onClickReduceItem = { },
            onClickRemoveItemOnCart = { }
        )
    }

    /**
     * Both timestamps format the same string, so the rendered range shows the same time on each
     * side of the dash. The trailing lambda is a no-op click callback.
     */
    private val storeItemPreview: @Composable () -> Unit = {
        val publisherDate = "2022-01-26T16:01:00.000Z".formatTime()
        val publisherDate2 = "2022-01-26T16:01:00.000Z".formatTime()
        StoreItem(
            Modifier,
            "Sample Mart",
            "12 Example Street, Sample City",
            "",
            "Order between $publisherDate - $publisherDate2"
        ) { }
    }
}
