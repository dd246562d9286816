package com.bridetix.puregold.shared.ui.screen.shopping.cart

import java.util.UUID

/**
 * Groups every cart screen handler into one value, so the screen takes a single parameter;
 * quantity handlers are keyed by the line's UUID rather than by Product.
 */
data class ItemCartCallback(
    val onBackPressed: () -> Unit,
    val onClickRetry: () -> Unit,
    val onClickChangeStore: () -> Unit,
    val onFinishedTips: () -> Unit,
    val onClickItem: (Product) -> Unit,
    val onClickDeleteItem: (CartLine) -> Unit,
    val onAddQuantity: (UUID, Int) -> Unit,
    val onSetQuantity: (UUID, Int, Int) -> Unit,
    val onReduceQuantity: (UUID, Int) -> Unit,
    val onClickScanItem: () -> Unit,
    val onClickPromoVouchers: () -> Unit,
    val onClickProceedCheckout: () -> Unit,
    val onClickSearch: () -> Unit,
    val onSearchItem: (String) -> Unit,
    val onClickEnterBarcode: () -> Unit,
    val onClickDelivery: () -> Unit,
    val onClickPickUp: () -> Unit,
    val onRefreshItemCart: () -> Unit,
    val onClickSelfCheckout: () -> Unit,
)
