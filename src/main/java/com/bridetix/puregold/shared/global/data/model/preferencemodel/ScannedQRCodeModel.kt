/*
 * Serializable pair of store code and name; either may be null or absent.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class ScannedQRCodeModel (
    val storeCode: String? = null,
    val storeName: String? = null
)
