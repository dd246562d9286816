/*
 * Holds ID-related KYC values, nesting OcrResult and SpoofResult, which must also be serializable.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without failure.
 */
@Serializable
data class ExtIdInfo(
    val docEdition: Int? = null,
    val ekycResultDoc: String? = null,
    val ocrResult: OcrResult? = null,
    val spoofResult: SpoofResult? = null,
)
