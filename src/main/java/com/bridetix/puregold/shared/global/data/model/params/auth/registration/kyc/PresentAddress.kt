/*
 * Carries a present address from street to province, with numeric ids beside the barangay, city
 * and province names.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the id fields get snake_case JSON keys.
 */
@Serializable
data class PresentAddress(
    val barangay: String?,
    @SerialName("brgy_id") val brgyId: Int?,
    val city: String?,
    @SerialName("city_id") val cityId: Int?,
    val postal: String?,
    val province: String?,
    @SerialName("province_id") val provinceId: Int?,
    val street: String?
)
