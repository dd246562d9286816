/*
 * Decodes the has_password JSON field as a nullable string, which is null when the field is
 * absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCustomerPasswordStatusResponse(
    @SerialName("has_password")
    val hasPassword: String? = null
)
