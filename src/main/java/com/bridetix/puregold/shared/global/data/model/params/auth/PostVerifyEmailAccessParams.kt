/*
 * Serializable body with one nullable email hash, written under the JSON key email_hash.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostVerifyEmailAccessParams(

	@SerialName("email_hash")
	val emailHash: String? = null
)
