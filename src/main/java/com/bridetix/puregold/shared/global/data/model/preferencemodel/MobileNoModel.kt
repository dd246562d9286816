/*
 * Serializable mobile number holder; its null default lets decoding skip the key.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class MobileNoModel(
    val mobileNo: String? = null,
)
