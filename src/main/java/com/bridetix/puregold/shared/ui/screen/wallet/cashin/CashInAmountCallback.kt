/*
 * Bundles the six screen event handlers for the cash-in amount screen: two typed VoidCallback and
 * four typed ValueCallback.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class CashInAmountCallback(
    val onBackPressed: VoidCallback,
    val onChangeInput: ValueCallback,
    val onEnterAmount: ValueCallback,
    val onClickBackSpace: VoidCallback,
    val onSelectAmount: ValueCallback,
    val onSelectPaymentMethod: ValueCallback
)
