/*
 * Carries three optional strings, serialized under the snake_case keys mobile_no, auth_code and
 * user_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null.
 */
@Serializable
data class CheckAppleAccountParams(
    @SerialName("mobile_no")
    val mobileNo: String? = null,
    @SerialName("auth_code")
    val authCode: String? = null,
    @SerialName("user_id")
    val userId: String? = null
)
