/*
 * Decodes one province record from JSON, mapping snake_case keys onto properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without defaults, a missing key fails decoding under default Json settings, though explicit
 * nulls are accepted.
 */
@Serializable
data class ProvinceResponse(
    val code: String?,
    @SerialName("is_active")
    val isActive: Int?,
    val name: String?,
    @SerialName("province_id")
    val provinceId: Int?,
    @SerialName("psgc_code")
    val psgcCode: String?,
    @SerialName("region_code")
    val regionCode: String?
)
