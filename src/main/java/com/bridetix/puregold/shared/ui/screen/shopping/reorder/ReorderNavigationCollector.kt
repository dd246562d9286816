package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] implementation that handles navigation events for the reorder flow.
 *
 * This collector receives [NavigationEvent] values and navigates to the specified route
 * using the provided [NavController]. While navigating, it pops the back stack up to the
 * home screen, which itself stays on the stack.
 *
 * @property navController The [NavController] used for navigation.
 */
class ReorderNavigationCollector(
    private val navController: NavController
) : FlowCollector<NavigationEvent> {
    /**
     * Each event triggers exactly one navigate call, so emitting the same event twice pushes the
     * route twice.
     */
    override suspend fun emit(value: NavigationEvent) {
        navController.navigate(value.route) {
            // Clearing back to home means Back from the destination returns home, not into the
            // reorder steps.
            popUpTo(RouteHomeScreen) {
                inclusive = false
            }
        }
    }
}
