/*
 * Adds the customer-support and FAQ-preview destinations to a navigation graph, with each screen
 * sharing the caller's NavController.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.bridetix.puregold.shared.ui.navigation.RouteCustomerSupport
import com.bridetix.puregold.shared.ui.navigation.RouteFaqPreview
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq.FAQPreviewScreen

fun NavGraphBuilder.supportNav(navController: NavController) {
    composable<RouteCustomerSupport> {
        AppSupportScreen(navController)
    }
    // FAQPreviewScreen gets its own view model through Koin, so only the controller is passed
    // here.
    composable<RouteFaqPreview> {
        FAQPreviewScreen(navController = navController)
    }
}
