/*
 * Holds a nullable username and password, serialized under their property names, both defaulting
 * to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class PickerPackerLoginParams(
    val username: String? = null,
    val password: String? = null
)
