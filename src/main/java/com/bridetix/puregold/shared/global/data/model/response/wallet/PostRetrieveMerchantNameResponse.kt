/*
 * Decodes a response carrying an optional merchant_name string into merchantName.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent or null merchant_name yields a null merchantName.
 */
@Serializable
data class PostRetrieveMerchantNameResponse(
    @SerialName("merchant_name")
    val merchantName: String? = null
)
