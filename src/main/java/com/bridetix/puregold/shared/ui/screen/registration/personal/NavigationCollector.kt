package com.bridetix.puregold.shared.ui.screen.registration.personal

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

// Navigates to the route carried by each emitted navigation event.
internal class NavigationCollector(private val navController: NavHostController) : FlowCollector<UiEvent> {
    /**
     * Each emitted event triggers one navigate call, in emission order. Collect on the main
     * thread, since the nav controller is a UI object.
     */
    override suspend fun emit(value: UiEvent) {
        // A new UiEvent subtype must get a branch here to be handled.
        when (value) {
            is UiEvent.NavigateEvent -> navController.navigate(value.routes)
        }
    }
}
