/*
 * Handles one-off dashboard events collected from a flow. Navigation events go to the nav
 * controller's route. Message events notify the view model, and then the toaster displays the
 * message text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.UiEvent as StoreDashboardEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StoreEventCollector(
    private val navController: NavHostController,
    private val viewModel: StoreDashboardViewModel,
    private val messagePresenter: MessageToaster
) : FlowCollector<StoreDashboardEvent> {
    /**
     * The collecting coroutine handles events one at a time, in the order they are emitted.
     */
    override suspend fun emit(value: StoreDashboardEvent) {
        when (value) {
            is StoreDashboardEvent.NavigateEvent -> navController.navigate(value.route)
            is StoreDashboardEvent.ShowMessageEvent -> {
                viewModel.onShowMessage()
                messagePresenter.showMessage(value.message)
            }
        }
    }
}
