/*
 * Holds a present address as kotlinx-serializable data, with every field nullable so that a JSON
 * null decodes to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three id fields are read and written under snake_case keys through SerialName, and the other
 * property names serve as JSON keys unchanged.
 */
@Serializable
data class PresentAddress(
    val barangay: String?,
    @SerialName("brgy_id")
    val brgyId: Int?,
    val city: String?,
    @SerialName("city_id")
    val cityId: Int?,
    val postal: String?,
    val province: String?,
    @SerialName("province_id")
    val provinceId: Int?,
    val street: String?,
)
