/*
 * Carries four nullable means fields for a KYC registration request, and kotlinx.serialization
 * writes each one under the snake_case key given by its SerialName.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Means(
    @SerialName("business_nature")
    val businessNature: String?,
    @SerialName("income_bracket")
    val incomeBracket: String?,
    @SerialName("income_source")
    val incomeSource: String?,
    @SerialName("occupation")
    val occupation: String?
)
