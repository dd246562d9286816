/*
 * Serializable third-party login payload; mobileNo is written as mobile_no, and none of the three
 * nullable fields has a default.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginViaThirdPartyParams(
    val application: String?,
    @SerialName("token") val token: String?,
    @SerialName("mobile_no") val mobileNo: String?
)
