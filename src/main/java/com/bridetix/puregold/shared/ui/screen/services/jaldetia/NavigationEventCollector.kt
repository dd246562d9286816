package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted JaldeTiaEvent to the nav controller; Navigate is the only event handled.
 */
class NavigationEventCollector(
    private val navController: NavController
) : FlowCollector<JaldeTiaEvent> {

    override suspend fun emit(value: JaldeTiaEvent) {
        when (value) {
            is JaldeTiaEvent.Navigate -> {
                navController.navigate(value.route)
            }
        }
    }
}
