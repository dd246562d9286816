/*
 * Bundles twelve event handlers for the order detail screen into one value, so they travel to the
 * content as a single argument. The preview code in OrderDetailComposables fills every slot with
 * an empty private function.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem

/**
 * The handlers are function types, so equality between two instances compares them by lambda
 * identity, not by behaviour.
 */
data class OrderDetailCallback(
    val onBackPressed: () -> Unit,
    val onClickQRCode: () -> Unit,
    val onClickRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onClickItem: (OrderedItem) -> Unit,
    val onClickReOrder: () -> Unit,
    val onClickPayOrder: () -> Unit,
    val onClickCancelOrder: () -> Unit,
    val onClickOrderComplete: () -> Unit,
    val onSelectCancellationReason: (String) -> Unit,
    val onEnterRemarks: (String) -> Unit,
    val onClickBackToDashboard: () -> Unit
)
