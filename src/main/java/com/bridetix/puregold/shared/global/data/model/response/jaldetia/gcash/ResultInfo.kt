/*
 * Carries result code, message and status fields decoded from JSON.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash

import kotlinx.serialization.Serializable

/**
 * Property names serve directly as JSON keys, and each property defaults to null when its key is
 * absent.
 */
@Serializable
data class ResultInfo(
    val resultCode: String? = null,
    val resultCodeId: String? = null,
    val resultMsg: String? = null,
    val resultStatus: String? = null
)
