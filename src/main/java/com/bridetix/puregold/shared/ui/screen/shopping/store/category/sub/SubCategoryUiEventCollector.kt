/*
 * Turns one-off view model events into actions on screen: navigation events go to the
 * NavHostController, and message events go to the toaster.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.MessageToaster
import kotlinx.coroutines.flow.FlowCollector

internal class SubCategoryUiEventCollector (
    private val navController: NavHostController,
    private val toast: MessageToaster
) : FlowCollector<UiEvent> {
    /**
     * Flow collection calls emit once per event, so events are handled one at a time in emission
     * order.
     */
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.NavigateEvent -> navController.navigate(value.route)
            is UiEvent.ShowMessageEvent -> toast.showMessage(value.message)
        }
    }
}
