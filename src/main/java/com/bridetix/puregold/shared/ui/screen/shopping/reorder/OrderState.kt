/*
 * Holds the reorder screen's order-detail load state: a loading flag, an optional error message
 * and the fetched detail.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse

data class OrderState(
    val loading: Boolean = false,
    val error: String? = null,
    val detail: GetOrderDetailResponse? = null,
)
