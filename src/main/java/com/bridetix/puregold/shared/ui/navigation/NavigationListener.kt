/*
 * Composable that calls onNavigate whenever the NavController reaches a destination whose route
 * differs from the last one seen. A destination listener is registered while this is in
 * composition and removed on disposal. The last route is remembered so that repeated reports of
 * the same route do not fire the callback again.
 */
package com.bridetix.puregold.shared.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController

@Composable
fun NavigationListener(navController: NavController, onNavigate: () -> Unit) {

    val currentOnNavigate by rememberUpdatedState(onNavigate)
    // Seeded with the current route, so the listener's immediate callback for the destination
    // already shown is ignored.
    val destinationRoute = remember {
        mutableStateOf(navController.currentDestination?.route)
    }

    // Keyed on navController: a new controller disposes the old listener and registers a fresh
    // one.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            // `destinationRoute` is an observed MutableState. Using `currentOnNavigate` here ensures
            // this inner block is not restarted AND we always call the latest onNavigate
            val route = destination.route
            if (route != destinationRoute.value) {
                destinationRoute.value = route
                currentOnNavigate()
            }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}
