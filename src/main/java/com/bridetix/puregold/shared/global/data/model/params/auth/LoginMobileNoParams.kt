/*
 * Serializable login credentials whose mobileNo is written under the key mobile_no, with both
 * fields defaulting to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginMobileNoParams(
    @SerialName("mobile_no") val mobileNo: String? = null,
    val password: String? = null
)
