/*
 * The personal-info part of KYC registration, where PlaceOfBirth nests as an object and any field
 * may be absent.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalInfo(
    val gender: String? = null,
    @SerialName("civil_status") val civilStatus: String? = null,
    @SerialName("place_of_birth") val placeOfBirth: PlaceOfBirth? = null,
)
