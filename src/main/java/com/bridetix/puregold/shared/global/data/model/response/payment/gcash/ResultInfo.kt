/*
 * Holds an outcome as four nullable strings in a kotlinx-serializable value, and any of them may
 * be null after decoding.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment.gcash

import kotlinx.serialization.Serializable

@Serializable
data class ResultInfo(
    val resultCode: String?,
    val resultCodeId: String?,
    val resultMsg: String?,
    val resultStatus: String?
)
