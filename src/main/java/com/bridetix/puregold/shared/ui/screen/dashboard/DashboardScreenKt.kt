/*
 * Hosts the dashboard: a Scaffold whose bottom navigation bar switches between tab destinations
 * held in one NavHost, plus an ads dialog driven by DashboardViewModel state. showDashboard owns
 * the NavHostController and a saveable bottom-bar visibility flag. Clicks on bar items go through
 * onNavItemClick to the controller, while the controller and flag setter pass down through
 * dashboardScaffoldContent and dashboardContent to buildNavGraph. buildNavGraph registers the tab
 * screens and nested graphs, then a NavigationListener recomputes visibility on each destination
 * change and writes it back, so the bar hides on non-tab routes.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.bridetix.puregold.shared.ui.navigation.NavigationListener
import com.bridetix.puregold.shared.ui.navigation.RouteAccountScreen
import com.bridetix.puregold.shared.ui.navigation.RouteActivityScreen
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import com.bridetix.puregold.shared.ui.navigation.RouteInboxScreen
import com.bridetix.puregold.shared.ui.navigation.RouteOrdersList
import com.bridetix.puregold.shared.ui.screen.dashboard.account.AccountScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.addAccountNavGraph
import com.bridetix.puregold.shared.ui.screen.dashboard.home.HomeScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.home.homeNav as addHomeNavGraph
import com.bridetix.puregold.shared.ui.screen.dashboard.home.DialogHomeAds
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCampaignAdsResponse
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.NotificationScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.notificationNav as addNotificationRoute
import com.bridetix.puregold.shared.ui.screen.dashboard.orders.OrdersScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionsScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.addTransactionDestination
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun showDashboard(
    navigateToAuthentication: () -> Unit,
    viewModel: DashboardViewModel = koinViewModel()
) {
    // collectAsState recomposes this function whenever uiState emits, which is what shows or hides
    // the ads dialog below.
    val uiState by viewModel.uiState.collectAsState()
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // A plain local var rather than state: it is recomputed from backStackEntry on every
    // recomposition, so an assignment to it lasts only until the next recomposition.
    var currentSelectedRoute = backStackEntry?.destination?.route
    // rememberSaveable keeps the flag across configuration changes; it starts true because the
    // start destination is the home tab.
    var isBottomBarVisible by rememberSaveable { mutableStateOf(true) }

    // Show ads dialog if dashboard is visible
    if (uiState.showDashboardAds) {
        // Only elements of type GetCampaignAdsResponse are kept, and a null list becomes empty, in
        // which case no dialog is shown.
        val ads = uiState.ads?.filterIsInstance<GetCampaignAdsResponse>() ?: emptyList()
        if (ads.isNotEmpty()) {
            // The dialog stays up while showDashboardAds is true; dismissing it calls hideAds so
            // the next state emission removes it, and clicking an ad does nothing.
            DialogHomeAds(
                ads = ads,
                onClickAds = {},
                onClickDismiss = {
                    viewModel.hideAds()
                }
            )
        }
    }

    Scaffold(
        bottomBar = {
            if (isBottomBarVisible) {
                NavigationBar(containerColor = MaterialTheme.colorScheme.primary) {
                    bottomNavigationItems(currentSelectedRoute) { route ->
                        onNavItemClick(currentSelectedRoute, route, navController) {
                            // Reads backStackEntry at the moment the callback runs, after navigate
                            // has been called.
                            currentSelectedRoute = backStackEntry?.destination?.route
                        }
                    }
                }
            }
        },
        floatingActionButton = {}
    ) { paddingValues ->
        dashboardScaffoldContent(
            navController = navController,
            navigateToAuthentication = navigateToAuthentication,
            isBottomBarVisible = isBottomBarVisible,
            onBottomBarVisibilityChange = { isBottomBarVisible = it },
            paddingValues = paddingValues
        )
    }
}

@Composable
private fun RowScope.bottomNavigationItems(
    currentSelectedRoute: String?,
    onItemClick: (DashboardScreenRoute) -> Unit
) {
    // The cast is unchecked, so an element that is not a DashboardScreenRoute fails only when used
    // in the loop; remember computes the list once for this composition.
    @Suppress("UNCHECKED_CAST")
    val navBarElements = remember { DashboardTabs.getTabs() as List<DashboardScreenRoute> }

    navBarElements.forEach { route ->
        val isSelected = currentSelectedRoute == route.route.toString().split("@")[0]
        NavigationBarItem(
            selected = isSelected,
            onClick = { onItemClick(route) },
            icon = { navBarIcon(route) },
            label = { navBarLabel(route) },
            alwaysShowLabel = false,
            colors = NavigationBarItemColors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.surface,
                selectedIndicatorColor = MaterialTheme.colorScheme.surface,
                unselectedIconColor = MaterialTheme.colorScheme.onSurface,
                unselectedTextColor = MaterialTheme.colorScheme.onSurface,
                disabledIconColor = MaterialTheme.colorScheme.outline,
                disabledTextColor = MaterialTheme.colorScheme.outline
            )
        )
    }
}

private fun onNavItemClick(
    currentSelectedRoute: String?,
    route: DashboardScreenRoute,
    navController: NavHostController,
    updateCurrentSelectedRoute: () -> Unit
) {
    // Null is treated as an empty string, so with no current entry any click navigates; the
    // comparison uses the full route string.
    if ((currentSelectedRoute ?: "") != route.route.toString()) {
        navController.navigate(route.route) {
            // Popping up to the start destination inclusive with saveState clears the whole stack
            // while saving it; restoreState then brings back a tab's saved stack on return, and
            // launchSingleTop prevents a duplicate copy on top.
            val startDestinationRoute = navController.graph.startDestinationRoute
            if (startDestinationRoute != null) {
                popUpTo(startDestinationRoute) {
                    inclusive = true
                    saveState = true
                }
            }
            launchSingleTop = true
            restoreState = true
        }

        updateCurrentSelectedRoute()
    }
}

@Composable
private fun navBarIcon(route: DashboardScreenRoute) {
    // The !! throws if a tab has no icon, so every tab must define one; the label doubles as the
    // accessibility description.
    Icon(
        painter = painterResource(route.icon!!),
        contentDescription = route.label,
    )
}

@Composable
private fun navBarLabel(route: DashboardScreenRoute) {
    // One line with ellipsis keeps long labels from widening a bar item.
    Text(
        text = route.label,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun dashboardScaffoldContent(
    navController: NavHostController,
    navigateToAuthentication: () -> Unit,
    isBottomBarVisible: Boolean,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    paddingValues: PaddingValues
) {
    dashboardContent(
        navController,
        navigateToAuthentication,
        isBottomBarVisible,
        onBottomBarVisibilityChange,
        paddingValues
    )
}

@Composable
private fun dashboardContent(
    navController: NavHostController,
    navigateToAuthentication: () -> Unit,
    isBottomBarVisible: Boolean,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    paddingValues: PaddingValues
) {
    // Only the Scaffold's bottom inset is applied, and only while the bar is shown; with the bar
    // hidden the content reaches the bottom edge.
    val finalModifier = if (isBottomBarVisible)
        Modifier.padding(bottom = paddingValues.calculateBottomPadding())
    else
        Modifier

    buildNavGraph(navController, navigateToAuthentication, finalModifier, onBottomBarVisibilityChange)
}

@Composable
private fun buildNavGraph(
    navController: NavHostController,
    navigateToAuthentication: () -> Unit,
    finalModifier: Modifier,
    onBottomBarVisibilityChange: (Boolean) -> Unit
) {
    // The start destination is the home tab, consistent with the visibility flag starting as true.
    NavHost(
        modifier = finalModifier,
        navController = navController,
        startDestination = RouteHomeScreen
    ) {
        // Home Screen
        composable<RouteHomeScreen> {
            // Each tab screen receives the shared controller so it can navigate into the nested
            // graphs registered below.
            HomeScreen(
                navController = navController
            )
        }

        // Notifications Screen
        composable<RouteInboxScreen> {
            NotificationScreen(
                navController = navController
            )
        }

        // Transaction Screen
        composable<RouteActivityScreen> {
            TransactionsScreen(
                navController = navController
            )
        }

        composable<RouteOrdersList> {
            OrdersScreen(
                navController = navController
            )
        }

        // Account Screen
        composable<RouteAccountScreen> {
            // Account also gets navigateToAuthentication, the path out of the dashboard to
            // authentication.
            AccountScreen(
                navController = navController,
                navigateToAuthentication = navigateToAuthentication
            )
        }

        // These add the non-tab destinations; navigating to any of them makes the listener below
        // hide the bar.
        addHomeNavGraph(navController)
        addNotificationRoute(navController)
        addTransactionDestination(navController)
        addAccountNavGraph(navController, navigateToAuthentication)
    }

    // The bottom bar is only shown on the top-level dashboard tabs; routes are compared without any "@" suffix
    NavigationListener(navController) {
        // A null route turns into the string "null", which matches no tab, so the bar is hidden in
        // that case.
        val currentDestination = navController.currentDestination?.route.toString().split("@")[0]
        // True only for the five tab routes registered above; adding a tab requires adding its
        // route here too or the bar disappears on it.
        onBottomBarVisibilityChange(
            currentDestination == RouteHomeScreen.toString().split("@")[0] ||
                currentDestination == RouteInboxScreen.toString().split("@")[0] ||
                currentDestination == RouteActivityScreen.toString().split("@")[0] ||
                currentDestination == RouteOrdersList.toString().split("@")[0] ||
                currentDestination == RouteAccountScreen.toString().split("@")[0]
        )
    }
}
