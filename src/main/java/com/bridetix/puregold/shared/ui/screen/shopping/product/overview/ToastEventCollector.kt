/*
 * Turns each ProductOverviewEffect into a toast. It is the collector for the screen's effects
 * flow, and a ShowToast effect passes its message to the MessageToaster given to it.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import com.bridetix.puregold.shared.ui.components.MessageToaster
import kotlinx.coroutines.flow.FlowCollector

class ToastEventCollector(
    private val toast: MessageToaster,
) : FlowCollector<ProductOverviewEffect> {
    override suspend fun emit(value: ProductOverviewEffect) {
        when (value) {

            is ProductOverviewEffect.ShowToast -> {
                toast.showMessage(value.message)
            }
        }
    }
}
