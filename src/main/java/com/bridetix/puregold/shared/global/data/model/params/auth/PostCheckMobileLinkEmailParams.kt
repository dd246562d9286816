/*
 * Wraps one nullable mobile number, serialized under the key mobile_no and null when not given.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostCheckMobileLinkEmailParams(
    @SerialName("mobile_no") val mobileNo: String? = null
)
