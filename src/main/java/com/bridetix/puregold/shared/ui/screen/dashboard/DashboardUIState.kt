/*
 * Dashboard state that starts as a customer user, with ads hidden and none loaded.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

data class DashboardUIState(
    val showDashboardToolTip: Boolean = false,
    val userType: String = UserType.Customer.key,
    val showDashboardAds: Boolean = false,
    val ads: List<Any?>? = null
)
