/*
 * One barangay entry: a display name and an integer id read from barangay_id, both optional.
 */
package com.bridetix.puregold.shared.global.data.model.response.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BarangayResponse(
    val name: String? = null,
    @SerialName("barangay_id")
    val barangayId: Int? = null,
)
