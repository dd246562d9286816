/*
 * Serializable pair of a version name and a re-login flag, both read-only; the flag is nullable,
 * so null is a third state beside true and false.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class VersionLoginModel(
    val versionName: String? = null,
    val hasReLogin: Boolean? = null
)
