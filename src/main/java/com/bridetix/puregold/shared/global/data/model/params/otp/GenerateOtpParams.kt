/*
 * Serializable pair of a nullable attribute and its nullable value, each keyed by its property
 * name.
 */
package com.bridetix.puregold.shared.global.data.model.params.otp

import kotlinx.serialization.Serializable

@Serializable
data class GenerateOtpParams(
    val attribute: String?,
    val value: String?
)
