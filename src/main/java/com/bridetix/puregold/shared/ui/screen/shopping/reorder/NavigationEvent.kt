package com.bridetix.puregold.shared.ui.screen.shopping.reorder

/**
 * One navigation request from ReorderViewModel to ReorderNavigationCollector; the route is a typed
 * route object such as RouteItemCart.
 */
data class NavigationEvent(val route: Any)
