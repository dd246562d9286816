/*
 * Top-level payment reply holding a Response and a signature string, both null when absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash

import kotlinx.serialization.Serializable

@Serializable
data class PostJaldeTiaGCashPaymentResponse(
    val response: Response? = null,
    val signature: String? = null
)
