/*
 * Serializable body holding an email hash, one-time code and reference code under snake_case JSON
 * keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts JSON missing any key.
 */
@Serializable
data class PostValidateEmailAccessOtpParams(

	@SerialName("email_hash")
	val emailHash: String? = null,

	@SerialName("otp")
	val otp: String? = null,

	@SerialName("reference_code")
	val referenceCode: String? = null
)
