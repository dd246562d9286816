/*
 * Holds one permanent address as nullable text fields, plus numeric ids for its barangay, city and
 * province, for JSON serialization.
 */
package com.bridetix.puregold.shared.global.data.model.params.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case id keys to these properties. No field has a default, so an
 * explicit null is accepted, but a missing key fails decoding under default Json settings.
 */
@Serializable
data class PermanentAddress (
    val barangay: String?,
    @SerialName(value = "brgy_id")
    val brgyId: Int?,
    val city: String?,
    @SerialName(value = "city_id")
    val cityId: Int?,
    val postal: String?,
    val province: String?,
    @SerialName(value = "province_id")
    val provinceId: Int?,
    val street: String?
)
