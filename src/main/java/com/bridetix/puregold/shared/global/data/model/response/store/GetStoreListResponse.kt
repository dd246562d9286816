package com.bridetix.puregold.shared.global.data.model.response.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One store; the fields match the columns of the cached Store table.
 */
@Serializable
data class GetStoreListResponse(
    @SerialName("store_branch_id") val storeBranchId: Long? = null,
    val identifier: String? = null,
    @SerialName("pg_store_code") val pgStoreCode: Long? = null,
    val name: String? = null,
    @SerialName("full_address") val fullAddress: String? = null,
    @SerialName("office_hrs") val officeHrs: String? = null,
    @SerialName("is_active") val isActive: Int? = null,
    @SerialName("is_delivery") val isDelivery: Int? = null,
    @SerialName("accept_order_start_time") val acceptOrderStartTime: String? = null,
    @SerialName("accept_order_end_time") val acceptOrderEndTime: String? = null,
    @SerialName("min_order_amount") val minOrderAmount: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
