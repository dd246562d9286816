/*
 * One city entry with a text code, a name and an integer id read from municipality_id.
 */
package com.bridetix.puregold.shared.global.data.model.response.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(
    val code: String? = null,
    val name: String? = null,
    @SerialName("municipality_id")
    val municipalityId: Int? = null,
)
