/*
 * Sealed set of navigation destinations, each object holding a fixed route string.
 */
package com.bridetix.puregold.shared.ui.navigation

sealed class AparNavigation(private val route: String) {
    data object RouteTNAPMembers : AparNavigation(route = "route_tnap_member_list")
}
