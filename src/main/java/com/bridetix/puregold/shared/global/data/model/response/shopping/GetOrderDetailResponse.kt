/*
 * Holds an order's details as decoded from JSON by kotlinx.serialization, with one nullable
 * property per key and nested lists of promotions and ordered items. Every property defaults to
 * null, so a key missing from the payload decodes to null rather than failing, and callers must
 * null-check each value they read.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several Kotlin names differ from their keys: items maps to orderedItems, service_schedule to
 * orderSchedule and shipping_id to shippingAddressId. Money values come in mixed types: discount,
 * grand total and subtotal are strings, while the fees and the senior PWD discount total are
 * doubles.
 */
@Serializable
data class GetOrderDetailResponse (
    @SerialName("applied_promotions")
    val appliedPromotions : List<Promotions>? = null,
    @SerialName("concierge_fee")
    val conciergeFee: Double? = null,
    @SerialName("contact_person")
    val contactPerson: String? = null,
    @SerialName("discount_amount")
    val discount : String? = null,
    @SerialName("grand_total")
    val grandTotal: String? = null,
    @SerialName("mobile_no")
    val mobileNo: String? = null,
    @SerialName("items")
    val orderedItems: List<OrderedItem>? = null,
    @SerialName("order_completed_date")
    val orderCompletedDate: String? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("order_status")
    val orderStatus: String? = null,
    @SerialName("service_date")
    val serviceDate: String? = null,
    @SerialName("service_schedule")
    val orderSchedule: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("reference_no")
    val referenceNo: String? = null,
    @SerialName("remarks")
    val remarks: String? = null,
    @SerialName("reorder_allowed")
    val reorderAllowed: Boolean? = null,
    @SerialName("senior_pwd_discount_total")
    val seniorPwdDiscountTotal : Double? = null,
    @SerialName("service")
    val service : String? = null,
    @SerialName("shipping_address")
    val shippingAddress: String? = null,
    @SerialName("shipping_id")
    val shippingAddressId: String? = null,
    @SerialName("shipping_fee")
    val shippingFee: Double? = null,
    @SerialName("special_instructions")
    val specialInstructions: String? = null,
    @SerialName("store_code")
    val storeCode: Int? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("sub_total")
    val subTotal : String? = null
)
