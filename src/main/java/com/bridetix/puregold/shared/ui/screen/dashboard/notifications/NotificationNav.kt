package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteInboxPreviewScreen
import com.bridetix.puregold.shared.ui.navigation.RouteNotifications
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview.NotificationPreviewScreen

/**
 * Registers the inbox (as the account menu's Notifications) and the inbox preview destinations. The item is decoded from the typed route arguments, so
 * it must be a type the route can serialize.
 */
fun NavGraphBuilder.notificationNav(
    navController: NavHostController,
) {
    composable<RouteNotifications> {
        NotificationScreen(navController = navController)
    }
    composable<RouteInboxPreviewScreen> { navBackStackEntry ->
        val item = navBackStackEntry.toRoute<RouteInboxPreviewScreen>()
        NotificationPreviewScreen(
            navController = navController,
            id = item.campaignId,
        )
    }
}
