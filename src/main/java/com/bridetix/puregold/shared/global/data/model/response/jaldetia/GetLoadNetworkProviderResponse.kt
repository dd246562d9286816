/*
 * Holds a decoded provider record: logoUrl is read from the serialized key logo_url, and any
 * missing key leaves its field null.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLoadNetworkProviderResponse(

	@SerialName("logo_url")
	val logoUrl: String? = null,

	val telco: String? = null
)
