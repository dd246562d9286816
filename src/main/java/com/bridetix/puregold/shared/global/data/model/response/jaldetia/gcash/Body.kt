/*
 * Models a reply body holding a checkout URL, two transaction identifiers and a nested ResultInfo,
 * all nullable and defaulting to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are already camelCase, so each SerialName matches its property name.
 */
@Serializable
data class Body(

	@SerialName("acquirementId")
	val acquirementId: String? = null,

	@SerialName("checkoutUrl")
	val checkoutUrl: String? = null,

	@SerialName("merchantTransId")
	val merchantTransId: String? = null,

	@SerialName("resultInfo")
	val resultInfo: ResultInfo? = null,

	@SerialName("transactionId")
	val transactionId: String? = null
)
