/*
 * Holds prebuilt composable lambdas for the product overview list and for a preview. itemLambda
 * draws one loading row showing the fetching-suggested-items text. itemsLambda draws an error
 * block followed by a spacer for each index it is given. The preview renders
 * ProductOverviewContent with a default state and no-op handlers, so it shows the screen with
 * nothing loaded.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.fetching_suggested_items
import theme.AppColors

object ProductOverviewComposableSingletons {

    /**
     * Stored as a property of an object, so callers reuse the same lambda instance on every
     * recomposition.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = { LoadingItemContent() }

    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = { index -> ItemSeparatorContent(index) }

    private val previewLambda: @Composable () -> Unit = { ProductOverviewPreview() }

    @Composable
    private fun LazyItemScope.LoadingItemContent() {
        // Vertical and horizontal padding come from AppColors, and the text is then limited to 80%
        // of the available width.
        val spacerModifier = Modifier
            .padding(top = AppColors.topPadding, bottom = AppColors.bottomPadding)
            .padding(horizontal = AppColors.horizontalPadding)
            .fillMaxWidth(0.8f)
        TextBodyMedium(
            spacerModifier,
            stringResource(Res.string.fetching_suggested_items),
            FontWeight.SemiBold,
        )
    }

    @Composable
    private fun LazyItemScope.ItemSeparatorContent(index: Int) {
        LoadingError()
        // The spacer separates consecutive error blocks by AppColors.spacerHeight.
        Spacer(Modifier.height(AppColors.spacerHeight))
    }

    @Composable
    private fun ProductOverviewPreview() {
        ProductOverviewContent(
            callback = ProductOverviewCallback(
                onBackPressed = { },
                onClickItemCart = {},
                onClickAddToCart = {},
                onClickAddQuantity = {},
                onClickReduceQuantity = {},
                onClickRemoveItem = {},
                onClickItem = {},
            ),
            state = ProductOverviewUIState(),
        )
    }
}
