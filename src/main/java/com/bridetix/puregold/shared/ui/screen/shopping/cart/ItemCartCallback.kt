package com.bridetix.puregold.shared.ui.screen.shopping.cart

import com.bridetix.puregold.cache.ItemCartDetail

/**
 * Groups every cart screen handler into one value, so the screen takes a single parameter;
 * each line handler takes the cart line (ItemCartDetail).
 */
data class ItemCartCallback(
    val onBackPressed: () -> Unit,
    val onClickRetry: () -> Unit,
    val onClickChangeStore: () -> Unit,
    val onFinishedTips: () -> Unit,
    val onClickItem: (ItemCartDetail?) -> Unit,
    val onClickDeleteItem: (ItemCartDetail?) -> Unit,
    val onReduceQuantity: (ItemCartDetail?, Int) -> Unit,
    val onSetQuantity: (ItemCartDetail?, Int, Int) -> Unit,
    val onAddQuantity: (ItemCartDetail?, Int) -> Unit,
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
