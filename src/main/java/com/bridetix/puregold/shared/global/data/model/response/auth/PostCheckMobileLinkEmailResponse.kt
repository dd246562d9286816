/*
 * Decodes the customer_email JSON array; the list and each entry may be null, and an absent field
 * means null.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostCheckMobileLinkEmailResponse(
    @SerialName("customer_email")
    val customerEmail: List<CustomerEmail?>? = null
)
