/*
 * Carries one optional biller tag, serialized under the JSON key biller_tag, defaulting to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.billspayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBillerDetailParams(@SerialName("biller_tag") val billerTag: String? = null)
