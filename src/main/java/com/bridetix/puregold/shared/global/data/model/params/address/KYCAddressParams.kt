/*
 * Pairs a permanent and a present address as one serializable model.
 */
package com.bridetix.puregold.shared.global.data.model.params.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both nested types must themselves be serializable for this class to compile.
 */
@Serializable
data class KYCAddressParams(
    @SerialName("permanent_address")
    val permanentAddress: PermanentAddress?,
    @SerialName("present_address")
    val presentAddress: PresentAddress?
)
