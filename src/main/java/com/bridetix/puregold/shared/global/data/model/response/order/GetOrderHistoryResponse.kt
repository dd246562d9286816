/*
 * Holds one order-history record decoded from JSON with kotlinx.serialization, mapping each
 * snake_case key to a camelCase property through @SerialName. Dates, times and statuses stay raw
 * strings, so any parsing or formatting happens wherever the record is read.
 */
package com.bridetix.puregold.shared.global.data.model.response.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so under default Json settings a key missing from
 * the payload fails decoding while an explicit null decodes to null; productItems and
 * totalSegments may be null as lists and may also hold null elements, so readers must check both
 * levels.
 */
@Serializable
data class GetOrderHistoryResponse(
    @SerialName("checkout_option") val checkoutOption: String?,
    @SerialName("delivery_address") val deliveryAddress: DeliveryAddress?,
    @SerialName("dps_date") val dpsDate: String?,
    @SerialName("dps_time_from") val dpsTimeFrom: String?,
    @SerialName("dps_time_to") val dpsTimeTo: String?,
    @SerialName("order_cancellable") val orderCancellable: Boolean?,
    @SerialName("order_datetime_placed") val orderDatetimePlaced: String?,
    @SerialName("order_hour_duration") val orderHourDuration: Double?,
    @SerialName("order_id") val orderId: String?,
    @SerialName("order_number") val orderNumber: String?,
    @SerialName("order_state") val orderState: String?,
    @SerialName("order_status") val orderStatus: String?,
    @SerialName("order_store_code") val orderStoreCode: String?,
    @SerialName("payment_code") val paymentCode: String?,
    @SerialName("payment_date") val paymentDate: String?,
    @SerialName("payment_method") val paymentMethod: String?,
    @SerialName("payment_request_id") val paymentRequestId: String?,
    @SerialName("payment_transaction_id") val paymentTransactionId: String?,
    @SerialName("pickup_branch") val pickupBranch: String?,
    @SerialName("pickup_time_from") val pickupTimeFrom: String?,
    @SerialName("pickup_time_limit") val pickupTimeLimit: Int?,
    @SerialName("pickup_time_to") val pickupTimeTo: String?,
    @SerialName("product_items") val productItems: List<OrderItem?>?,
    @SerialName("service_type") val serviceType: String?,
    @SerialName("special_instructions") val specialInstructions: String?,
    @SerialName("total_item_count") val totalItemCount: Int?,
    @SerialName("total_segments") val totalSegments: List<TotalSegment?>?
)
