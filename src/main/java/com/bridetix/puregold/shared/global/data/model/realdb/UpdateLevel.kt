/*
 * Serializable pair of an optional priority flag and a version string, each null when absent.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLevel(
    val priority: Boolean? = null,
    val version: String? = null
)
