/*
 * A single optional enabled flag, where a missing key decodes to null, not false.
 */
package com.bridetix.puregold.shared.global.data.model.realdb.feature

import kotlinx.serialization.Serializable

@Serializable
data class FeatureStatus(
    val enabled: Boolean? = null,
)
