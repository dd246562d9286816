/*
 * Holds an optional partner reference number, serialized as partner_reference_no and null by
 * default.
 */
package com.bridetix.puregold.shared.global.data.model.params.billspayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostECPayTransactionParams(@SerialName("partner_reference_no") val partnerReferenceNo: String? = null)
