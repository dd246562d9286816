/*
 * Carries a result code, message and status as a kotlinx-serializable model, and each field may be
 * null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.idnetwork

import kotlinx.serialization.Serializable

@Serializable
data class Result(val resultCode: String?,
                    val resultMessage: String?,
                    val resultStatus: String?)
