/*
 * Groups a permanent address and a present address into one serializable KYC registration payload.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import com.bridetix.puregold.shared.global.data.model.params.address.PermanentAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are permanent_address and present_address, and either may be null. PresentAddress
 * comes from this package and PermanentAddress from the imported address package.
 */
@Serializable
data class Address(
    @SerialName("permanent_address") val permanentAddress: PermanentAddress?,
    @SerialName("present_address") val presentAddress: PresentAddress?,
)
