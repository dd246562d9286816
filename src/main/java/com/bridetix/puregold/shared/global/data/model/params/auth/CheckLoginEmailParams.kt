/*
 * Wraps a single nullable email string in a kotlinx-serializable data class.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class CheckLoginEmailParams (
    val email: String?
)
