/*
 * Serializable data holder of four optional string fields, each null by default, so callers can
 * set any subset by name.
 */
package com.bridetix.puregold.shared.global.data.model.params.kyc

import kotlinx.serialization.Serializable

@Serializable
data class InitializeDrabelioParams (
    val docType : String? = null,
    val metaInfo : String? = null,
    val serviceLevel : String? = null,
    val v : String? = null
)
