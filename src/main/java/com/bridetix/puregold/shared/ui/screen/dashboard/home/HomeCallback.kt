/*
 * Groups the home screen's user-action handlers into one immutable value, so a single object can
 * be passed where many separate lambdas would otherwise be needed.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

/**
 * Most handlers are VoidCallback, but onClickPromoCarousel and onClickHideWalletBalance are
 * ValueCallback, and the footer's handlers are nested in HomeFooterCallback.
 */
data class HomeCallback(
    val onBackPressed: VoidCallback,
    val onFinishedToolTip: VoidCallback,
    val onRefreshHomeScreen: VoidCallback,
    val onClickItemCart: VoidCallback,
    val onClickCashIn: VoidCallback,
    val onClickSendMoney: VoidCallback,
    val onClickScanPay: VoidCallback,
    val onClickMembership: VoidCallback,
    val onClickSelfCheckout: VoidCallback,
    val onClickPromoCarousel : ValueCallback,
    val onClickRefreshCarousel : VoidCallback,
    val onClickFlashDeals : VoidCallback,
    val onClickJaldeTia : VoidCallback,
    val onClickPayBills : VoidCallback,
    val onClickDonate : VoidCallback,
    val onClickHideWalletBalance : ValueCallback,
    val onClickPureTreats : VoidCallback,
    val onClickDelivery : VoidCallback,
    val onClickPickUp: VoidCallback,
    val footerCallbacks : HomeFooterCallback
)
