/*
 * Registration password wrapper, saved and read back through RegistrationPreferences.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class PasswordModel(
    val password: String? = null,
)
