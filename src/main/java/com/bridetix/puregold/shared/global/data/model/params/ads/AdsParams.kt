/*
 * Holds one nullable timestamp string in a kotlinx-serializable data class.
 */
package com.bridetix.puregold.shared.global.data.model.params.ads

import kotlinx.serialization.Serializable

@Serializable
data class AdsParams (
    val timestamp: String?
)
