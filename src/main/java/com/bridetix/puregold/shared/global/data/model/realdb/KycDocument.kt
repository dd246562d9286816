/*
 * Serializable record of one document's id and name; either may be null when absent.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

import kotlinx.serialization.Serializable

@Serializable
data class KycDocument(
    val id: String? = null,
    val name: String? = null,
)
