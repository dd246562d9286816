/*
 * Serializable request parameters holding one nullable store code, sent under the key store_code.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCategoryParams (
    @SerialName("store_code")
    val storeCode: String?
)
