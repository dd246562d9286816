/*
 * Serializable holder for three optional text values; each is null when absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
data class ExtBasicInfo(
    val certName: String? = null,
    val certNo: String? = null,
    val certType: String? = null,
)
