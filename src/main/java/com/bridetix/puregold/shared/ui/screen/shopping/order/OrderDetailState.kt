/*
 * Holds one immutable snapshot of the order-detail screen. It carries the fetched order, its
 * resolved display status and cancellation steps, contact fields, loading flags, message texts and
 * reorder flags.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import app.checkout.OrderStatus
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse

/**
 * Every field has a default, so OrderDetailState() is the empty start state. Updates are made with
 * copy, so each change produces a new instance, and fields that are not named keep their old
 * values.
 */
data class OrderDetailState(
    val orderDetail: GetOrderDetailResponse? = null,

    val orderStatus: OrderStatus? = null,

    val cancellationReasons: List<OrderStatus> = emptyList(),

    val contactPerson: String? = null,
    val mobileNo: String? = null,
    val isPreview: Boolean = false,

    val orderCancellable: Boolean = false,

    val reorderEnabled: Boolean = false,

    val loadingOrder: Boolean = false,
    val refreshingOrder: Boolean = false,
    val orderErrorMessage: String? = null,
    val loadingOrderedItems: Boolean = false,
    val showLoading: Boolean = false,

    val deliveryEnabled: Boolean? = null,
    val pickUpEnabled: Boolean? = null,

    val failedMessage: String? = null,
    val errorMessage: String? = null,
    val successTitleMessage: String? = null,
    val successMessage: String? = null,

    val walletBalance: String? = null,
    val remarks: String? = null,
    val referenceMessage: String? = null,
    val note: String? = null,
    val enableReorder: Boolean = false
)
