/*
 * Decodes a JSON response body that carries checkout_url into a Kotlin object through
 * kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing checkout_url key leaves checkoutUrl null.
 */
@Serializable
data class PostPreProcessPaymentResponse(
    @SerialName("checkout_url")
    val checkoutUrl: String? = null,
)
