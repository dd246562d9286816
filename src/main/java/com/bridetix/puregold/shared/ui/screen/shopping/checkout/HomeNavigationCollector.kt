/*
 * Collects checkout events from a flow and turns each NavigateTo event into a NavController
 * navigation to that event's route. The route is typed Any, so any route object can be passed.
 * Each navigation first pops the back stack down to the home route.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import kotlinx.coroutines.flow.FlowCollector

internal class HomeNavigationCollector(
    private val navController: NavController
) : FlowCollector<CheckoutEvent> {

    override suspend fun emit(event: CheckoutEvent) {
        handleEvent(event)
    }

    private fun handleEvent(event: CheckoutEvent) {
        when (event) {
            is CheckoutEvent.NavigateTo -> navigateToRoute(event.route)
        }
    }

    private fun navigateToRoute(route: Any) {
        // For example, a stack of Home, Cart, Checkout navigating to route X ends as Home, X.
        navController.navigate(route) {
            configureNavigation()
        }
    }

    // Keeps the home screen on the back stack and clears everything above it.
    private fun NavOptionsBuilder.configureNavigation() {
        popUpTo(RouteHomeScreen) {
            configurePopUp()
        }
    }

    private fun PopUpToBuilder.configurePopUp() {
        inclusive = false
    }
}
