/*
 * Runs the treats flow in its own navigation host that starts at the treats list route. One
 * remembered controller goes to the list and preview destinations, so they move between routes
 * themselves. Only the list screen gets the outer back callback.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bridetix.puregold.shared.ui.navigation.RoutePureTreats
import com.bridetix.puregold.shared.ui.navigation.RouteTreatItemPreview
import com.bridetix.puregold.shared.ui.navigation.RouteViewAllTreats
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewScreen

@Composable
fun PureTreatsNav(
    onBackPressed: () -> Unit,
    navigateToDashboard: () -> Unit,
) {
    // Remembered so the back stack survives recomposition; a fresh controller would send the flow
    // back to the start route.
    val navController: NavHostController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = RoutePureTreats
    ) {
        buildNavGraph(onBackPressed, navController, this)
    }
}

private fun buildNavGraph(
    onBackPressed: () -> Unit,
    navController: NavHostController,
    builder: NavGraphBuilder
) {
    //PureTreats
    builder.composable<RoutePureTreats> {
        PureTreatsScreen(
            onBackPressed = {onBackPressed()},
            navController = navController
        )
    }

    //PureTreats Item Preview
    builder.composable<RouteTreatItemPreview> {
        // The preview destination gets only navController and not the outer back callback.
        TreatItemPreviewScreen(
            navController = navController
        )
    }

    //PureTreats View All Items
    builder.composable<RouteViewAllTreats>(content = PureTreatsNavSingletons.viewAllTreatsContent)
}
