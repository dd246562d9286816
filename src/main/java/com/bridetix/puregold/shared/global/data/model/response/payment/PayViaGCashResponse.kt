/*
 * GCash payment result holding the checkout URL, read from checkout_url.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayViaGCashResponse(
    @SerialName("checkout_url") val checkOutUrl: String? = null,
)
