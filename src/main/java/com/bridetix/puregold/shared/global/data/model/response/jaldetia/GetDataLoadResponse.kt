/*
 * Holds a decoded response of three optional strings; any field whose key is missing from the
 * input stays null.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia

import kotlinx.serialization.Serializable

@Serializable
data class GetDataLoadResponse(
    val command: String? = null,
    val amount: String? = null,
    val description: String? = null
)
