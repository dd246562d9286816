/*
 * Holds biller detail data decoded with kotlinx.serialization, mapping snake_case keys and
 * separate PascalCase keys onto nullable properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an absent key decodes as null; the keys description and
 * Description differ only in case and fill separate properties, and fieldDetails may hold null
 * entries.
 */
@Serializable
data class GetBillerDetailResponse(
    @SerialName("biller_tag") val billerTag: String? = null,
    val category: String? = null,
    val description: String? = null,
    @SerialName("field_details") val fieldDetails: List<BillFieldDetail?>? = null,
    val remarks: String? = null,
    @SerialName("service_charge") val serviceCharge: Double? = null,
    @SerialName("Description") val description1: String? = null,
    @SerialName("Format") val format: String? = null,
    @SerialName("IsMainAccountIdentifier") val isMainAccountIdentifier: Boolean? = null,
    @SerialName("MaximumLength") val maximumLength: Int? = null,
    @SerialName("MinimumLength") val minimumLength: Int? = null,
    @SerialName("Order") val order: Int? = null,
    @SerialName("Title") val title: String? = null,

)
