/*
 * Wraps fixed-sample renderings of the reorder screen's pieces in composable lambdas stored as
 * object properties, so each lambda is created once and the same instance is handed out wherever
 * it is used. Each property delegates to a private composable function that builds one piece from
 * literal text, default-constructed state objects and empty callbacks, so nothing here reads or
 * changes real data. The shimmer item and store label lambdas are the only public members, and the
 * rest stay private to the object.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import com.bridetix.puregold.shared.ui.components.AppText
import com.valentinilk.shimmer.shimmer
import theme.AppColors

// Shared composable lambdas used by the reorder screen and its previews.
internal object ReorderScreenSingletons {
    private val placeholderSectionContent: @Composable () -> Unit = {
        placeholderSection()
    }
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight in as
     * animated-visibility content, though the label itself never uses the scope.
     */
    val tapToSelectStoreLabelContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        tapToSelectStoreLabel()
    }
    private val storeListSectionContent: @Composable () -> Unit = {
        storeListSection()
    }
    private val deliveryOptionSectionContent: @Composable () -> Unit = {
        deliveryOptionSection()
    }
    private val addressDeliverySectionContent: @Composable () -> Unit = {
        addressDeliverySection()
    }
    private val spacerSectionContent: @Composable () -> Unit = {
        spacerSection()
    }
    private val storeNameSectionContent: @Composable () -> Unit = {
        storeNameSection()
    }
    private val storeSelectionSectionContent: @Composable () -> Unit = {
        storeSelectionSection()
    }
    private val addressFormSectionContent: @Composable () -> Unit = {
        addressFormSection()
    }
    /**
     * Typed to match a lazy list's item-content lambda that takes an Int, but the Int is ignored,
     * so every placeholder row looks the same.
     */
    val shimmerItemContent: @Composable LazyItemScope.(Int) -> Unit = {
        shimmerItemSection()
    }

    @Composable
    private fun placeholderSection() {
        // Most sections share this wrapper, a centring Box painted with the theme's surface
        // colour, so each sample piece sits on the same background.
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            // Every argument is a literal and the callback is empty, so interacting with the
            // rendered piece triggers nothing.
            ReorderChooseStore(Modifier, false, null, {})
        }
    }

    @Composable
    private fun tapToSelectStoreLabel() {
        AppText(
            Modifier.fillMaxWidth().padding(vertical = AppColors.itemSpacing()),
            "Tap to select store",
            FontWeight.SemiBold
        )
    }

    @Composable
    private fun shimmerItemSection() {
        // The top padding comes before the fixed height, so each row takes up the item spacing
        // plus the shimmer height. Clip comes before shimmer and background, so both the animation
        // and the grey fill stay inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppColors.itemSpacing())
                .height(AppColors.shimmerItemHeight())
                .clip(RoundedCornerShape(AppColors.cornerRadius()))
                .shimmer()
                .background(Color.LightGray)
        )
    }

    @Composable
    private fun storeListSection() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            // Renders ReorderChangeAddress, fed an empty GetStoreListResponse and a fresh
            // ShippingAddressState, with both callbacks empty.
            ReorderChangeAddress(
                Modifier.padding(horizontal = AppColors.horizontalPadding(), vertical = AppColors.verticalPadding()),
                false,
                {},
                GetStoreListResponse(),
                {},
                ShippingAddressState()
            )
        }
    }

    @Composable
    private fun storeSelectionSection() {
        // Shows the store-selection dialog built from a default StoreListState, with both
        // callbacks empty.
        DialogStoreSelection(StoreListState(), {}, {})
    }

    @Composable
    private fun storeNameSection() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            // Renders the pick-up-at-same-store piece with a fixed sample store name.
            ReorderPickUpSameStore(
                Modifier.padding(horizontal = AppColors.horizontalPadding(), vertical = AppColors.verticalPadding()),
                false,
                "Sample Market - Main",
                {}
            )
        }
    }

    @Composable
    private fun addressFormSection() {
        // The four empty lambdas make every callback of the full content a no-op, so the whole
        // reorder content renders over a default ReorderUIState.
        val showChooseStoreCallback = ReorderCallback({}, {}, {}, {})
        ReorderContent(showChooseStoreCallback, ReorderUIState())
    }

    @Composable
    private fun addressDeliverySection() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            // The address and delivery label are fixed sample text.
            ReorderSameDelivery(
                Modifier.padding(horizontal = AppColors.horizontalPadding(), vertical = AppColors.verticalPadding()),
                false,
                "123 Sample Street, Example District, Example City",
                "2 - Hour Express Delivery",
                {}
            )
        }
    }

    @Composable
    private fun deliveryOptionSection() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            ReorderStorePickUp(
                Modifier.padding(horizontal = AppColors.horizontalPadding(), vertical = AppColors.verticalPadding()),
                true,
                null,
                {}
            )
        }
    }

    @Composable
    private fun spacerSection() {
        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            // Renders the order summary with a null second argument and only horizontal padding,
            // unlike the sections above that also add vertical padding.
            OrderSummaryView(Modifier.padding(horizontal = AppColors.horizontalPadding()), null)
        }
    }
}
