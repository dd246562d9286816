package com.bridetix.puregold.shared.ui.screen.shopping.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Composable lambdas without captured state, shared by the store selection screen and its previews.
internal object StoreSelectionComposableSingletons {

    // Item content for the shimmer placeholders shown while stores are loading.
    val itemsContentLambda: @Composable LazyItemScope.(Int) -> Unit = {
        LoadingStoreShimmer()
    }

    /**
     * Preview of the main screen with no-op callbacks and a default state, so it renders without
     * stores, cart or address.
     */
    private val previewLambda: @Composable () -> Unit = {
        StoreSelectionScreenContent(
            StoreSelectionCallback(
                onBackPressed = {},
                onSearchStore = {},
                onClickStore = { _ -> },
                onClickItemCart = {},
                onClickContinue = {},
            ),
            StoreSelectionUIState(),
        )
    }

    /**
     * Preview of the empty screen with an empty string, no items and a zero subtotal.
     */
    private val emptyPreviewLambda: @Composable () -> Unit = {
        EmptyStoreSelectionScreenContent("", emptyList(), 0.0, {}, {})
    }
}
