/*
 * Collects NavigationEvent values from a flow and navigates the held NavHostController to each
 * event's route.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

class NavigationCollector(
    private val navController: NavHostController,
) : FlowCollector<NavigationEvent> {
    suspend fun onRouteEvent(
        event: NavigationEvent,
    ) {
        navController.navigate(event.route)
    }

    /**
     * Flow collection calls this once per value; it delegates to onRouteEvent, so both entry
     * points navigate the same way.
     */
    override suspend fun emit(value: NavigationEvent) {
        onRouteEvent(value)
    }
}
