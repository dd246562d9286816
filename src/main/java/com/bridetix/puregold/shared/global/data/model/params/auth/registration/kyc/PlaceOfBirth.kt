/*
 * Carries a birthplace as city and province, each given by both a numeric id and a name.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field may be null.
 */
@Serializable
data class PlaceOfBirth(
    @SerialName("city_id") val cityId: Int?,
    @SerialName("city_name") val cityName: String?,
    @SerialName("province_id") val provinceId: Int?,
    @SerialName("province_name") val provinceName: String?,
)
