/*
 * Turns each AboutEvent from the view model's flow into an action: it either opens the store
 * launcher or writes an error message into the state that AboutScreen shows as a dialog.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class AboutEventCollector(
    private val viewModel: AboutViewModel,
    private val errorMessage: MutableState<String?>
) : FlowCollector<AboutEvent> {
    /**
     * AboutScreen's LaunchedEffect collect calls this once per event, so events are handled one at
     * a time in emission order.
     */
    override suspend fun emit(value: AboutEvent) {
        handleEvent(event = value)
    }

    private suspend fun handleEvent(event: AboutEvent) {
        when (event) {
            AboutEvent.OpenStore -> viewModel.appLauncher.open()
            is AboutEvent.ShowError -> setErrorMessage(errorMessage, event.message)
        }
    }
}
