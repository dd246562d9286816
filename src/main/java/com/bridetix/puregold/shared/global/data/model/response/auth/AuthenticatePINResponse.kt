/*
 * PIN check result holding the customer token read from customer_token, or null.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatePINResponse(
    @SerialName("customer_token") val customerToken: String? = null,
)
