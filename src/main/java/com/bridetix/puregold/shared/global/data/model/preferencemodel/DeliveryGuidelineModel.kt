/*
 * Serializable guideline record; no field has a default, so default decoding requires all five
 * keys.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryGuidelineModel(
    val id: Int?,
    val title: String?,
    val content: String?,
    val appVersion: String?,
    val showGuideline: Boolean
)
