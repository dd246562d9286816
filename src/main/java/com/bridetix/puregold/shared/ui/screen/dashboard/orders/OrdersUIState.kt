/*
 * Orders screen state: the full list, the list narrowed by the chosen service type, loading and
 * refresh flags, and an error message.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.orders

import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse

data class OrdersUIState(
    val orderList: List<GetOrderListResponse>? = null,
    val orderType: String? = null,
    val filteredOrderList: List<GetOrderListResponse>? = null,
    val loadingOrders: Boolean = false,
    val refreshingOrders: Boolean = false,
    val errorMessage: String? = null,
)
