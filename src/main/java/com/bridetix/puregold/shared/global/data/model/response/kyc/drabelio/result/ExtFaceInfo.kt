/*
 * Holds face-related values from a KYC result, decoded through kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing JSON keys decode without error.
 */
@Serializable
data class ExtFaceInfo(
    val ekycResultFace: String? = null,
    val estimatedAge: Int? = null,
    val faceLivenessResult: String? = null,
    val faceQuality: Double? = null,
    val faceScore: Int? = null,
    val faceImg: String? = null,
)
