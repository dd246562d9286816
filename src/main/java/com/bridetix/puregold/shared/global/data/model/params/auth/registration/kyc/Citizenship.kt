/*
 * Holds two nullable flags for citizenship and residency in KYC registration.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flags are written as the JSON booleans filipino_citizen and ph_resident.
 */
@Serializable
data class Citizenship(
    @SerialName("filipino_citizen") val filipinoCitizen: Boolean?,
    @SerialName("ph_resident") val phResident: Boolean?
)
