/*
 * The ID-verification part of KYC registration, with optional name, birth-date and ID-number
 * fields under snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdVerification(
    @SerialName("birth_date") val birthDate: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("id_number") val idNumber: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("middle_name") val middleName: String? = null,
)
