/*
 * Serializable user and pass pair with mutable, nullable fields that default to null.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

import kotlinx.serialization.Serializable

@Serializable
data class GetTokenCredentials(
    var user: String? = null,
    var pass: String? = null
)
