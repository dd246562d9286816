/*
 * Generic kotlinx-serializable response envelope that wraps a typed data payload alongside string
 * code, message and transaction metadata fields.
 */
package com.bridetix.puregold.shared.global.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so deserialization still succeeds when any field is missing
 * from the input.
 */
@Serializable
data class KycBaseResponse<T>(
    val code: String? = null,
    val data: T?= null,
    val extra: String?= null,
    val message: String?= null,
    val pricingStrategy: String?= null,
    val transactionId: String?= null,
)
