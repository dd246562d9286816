/*
 * Body with one optional partner code, the same key the merchant payment body sends.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostRetrieveMerchantNameParams(
    @SerialName("partner_code") val partnerCode: String? = null,
)
