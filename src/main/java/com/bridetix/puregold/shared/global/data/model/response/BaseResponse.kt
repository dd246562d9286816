package com.bridetix.puregold.shared.global.data.model.response

import kotlinx.serialization.Serializable

/**
 * The envelope of every API answer: an HTTP-like status code as text, the message shown on a
 * failure, and the payload. The outcome word ("result") is read from the raw body text by the
 * repositories, not from this class. Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class BaseResponse<T>(
    val status: String? = null,
    val message: String? = null,
    val data: T? = null,
)
