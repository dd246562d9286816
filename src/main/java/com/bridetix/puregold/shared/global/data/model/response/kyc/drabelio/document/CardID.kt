/*
 * Code and description pair; missing fields decode to null defaults.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document

import kotlinx.serialization.Serializable

@Serializable
data class CardID(
    val code: String? = null,
    val description: String? = null
)
