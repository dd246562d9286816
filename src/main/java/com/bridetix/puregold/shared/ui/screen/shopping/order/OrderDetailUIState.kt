/*
 * Holds the state of an order detail screen as one immutable value: the fetched order and its
 * status, contact fields, flags for cancelling, reordering, loading and refreshing, message
 * strings, and the cancellation choices.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import app.checkout.OrderStatus
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse

/**
 * Every field has a default, so OrderDetailUIState() starts with no order, no messages and every
 * non-null Boolean flag false; updates go through the generated copy(), and cancellationReasons
 * defaults to eight fixed strings ending in "Others".
 */
data class OrderDetailUIState(
    val orderDetail: GetOrderDetailResponse? = null,
    val orderStatus: OrderStatus? = null,
    val orderMilestone: List<Any?>?= null,
    val contactPerson:String? = null,
    val mobileNo:String? = null,

    val isPreview : Boolean = false,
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
    val pWalletBalance: String? = null,

    val cancellationReasons: List<String> = listOf(
        "Need to change my pickup/delivery address.",
        "Need to add or change promo code.",
        "Need to modify my order (Items, Quantity, Etc...)",
        "Need to change my payment method.",
        "Duplicate order.",
        "I have waited too long.",
        "Change of mind",
        "Others"),
    val cancellationReason: String? = null,
    val remarks: String? = null,
    val enableReorder: Boolean = false
)
