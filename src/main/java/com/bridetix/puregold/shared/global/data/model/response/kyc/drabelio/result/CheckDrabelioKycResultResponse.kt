/*
 * Models a KYC result reply for kotlinx.serialization, split into nullable sections that callers
 * must null-check before reading.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes instead of throwing.
 */
@Serializable
data class CheckDrabelioKycResultResponse(
	val auditInfo: AuditInfo? = null,
	val ekycResult: String? = null,
	val extBasicInfo: ExtBasicInfo? = null,
	val extCancelInfo: ExtCancelInfo? = null,
	val extCustomInfo: ExtCustomInfo? = null,
	val extFaceInfo: ExtFaceInfo? = null,
	val extIdInfo: ExtIdInfo? = null,
	val extRiskInfo: ExtRiskInfo? = null,
	val result: Result? = null,
)
