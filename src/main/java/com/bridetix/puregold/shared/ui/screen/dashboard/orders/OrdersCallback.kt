/*
 * Bundles the order click, order type click and refresh handlers into one value that the orders
 * screen receives.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.orders

internal data class OrdersCallback(
    val onClickOrder: (String) -> Unit,
    val onClickOrderType: (String) -> Unit,
    val onRefreshOrders: () -> Unit
)
