/*
 * An e-mail address paired with its customer id, both optional.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerEmail(
    val email: String? = null,
    @SerialName("customer_id") val customerId: String? = null,
)
