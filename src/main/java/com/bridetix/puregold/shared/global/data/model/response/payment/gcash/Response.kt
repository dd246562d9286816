/*
 * Pairs a nullable body and head into one kotlinx-serializable value, and either part may be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment.gcash

import kotlinx.serialization.Serializable

@Serializable
data class Response(
    val body: Body?,
    val head: Head?
)
