/*
 * Bundles the checkout screen's event handlers into one value, so a screen can take them all as a
 * single parameter.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import callback.ScheduleSelectionHandler
import callback.TwoArgCallback
import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

/**
 * No handler has a default, so all fifteen must be given at construction; as a data class, two
 * bundles are equal only when each pair of handler references is equal.
 */
data class CheckoutCallback(
    val onBackPressed: VoidCallback,
    val onClickItem: ValueCallback,
    val onClickScheduleSelection: VoidCallback,
    val onSelectScheduleDateTime: ScheduleSelectionHandler,
    val onClickPaymentMethod: VoidCallback,
    val onSelectPaymentMethod: TwoArgCallback,
    val onClickEnterInstruction: VoidCallback,
    val onSetInstructions: ValueCallback,
    val onClickSelectVoucher: VoidCallback,
    val onEnableSeniorIdDiscount: ValueCallback,
    val onEnablePwdIdDiscount: ValueCallback,
    val onClickApplyVoucher: ValueCallback,
    val onClickApplyPoints: VoidCallback,
    val onClickPlaceOrder: VoidCallback,
    val onClickTermsAndConditions: VoidCallback,
)
