/*
 * Serializable body holding only a mobile number under the key mobile_no.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The number is nullable and defaults to null.
 */
@Serializable
data class VerifyMobileNoParams(
    @SerialName("mobile_no")
    val mobileNo: String? = null
)
