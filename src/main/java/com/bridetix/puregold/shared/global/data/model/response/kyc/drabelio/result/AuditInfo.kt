/*
 * Serializable holder for optional machine and manual audit results; absent fields become null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
data class AuditInfo(
    val machineAuditResult: String? = null,
    val manualAuditResult: String? = null,
)
