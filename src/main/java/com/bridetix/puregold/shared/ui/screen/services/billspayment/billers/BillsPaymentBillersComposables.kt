/*
 * Supplies composable lambdas that render the billers screen with no-op callbacks and default
 * state, plus shimmer placeholders for list items and placeholders.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object BillsPaymentBillersComposables {

    /**
     * Each read of the getter builds a new lambda, and the Int index is ignored, so every item
     * shows the same shimmer.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit
        get() = { ItemsContent() }

    val screenLambda: @Composable () -> Unit
        get() = { ScreenContent() }

    val placeholderLambda: @Composable () -> Unit
        get() = { PlaceholderContent() }

    @Composable
    private fun LazyItemScope.ItemsContent() = ItemShimmerPreview()

    @Composable
    private fun ScreenContent() {
        BillersScreenContentEntry(
            BillsPaymentBillersCallback(
                onBackPressed = {},
                onClickItem = {},
                onClickRetry = {}
            ),
            BillsPaymentBillersUIState()
        )
    }

    @Composable
    private fun PlaceholderContent() = ItemShimmerPreview()

}
