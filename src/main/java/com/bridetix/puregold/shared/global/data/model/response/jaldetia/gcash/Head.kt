/*
 * Header fields of a payment response, each an optional string that stays null when its key is
 * absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash

import kotlinx.serialization.Serializable

@Serializable
data class Head(
    val clientId: String? = null,
    val function: String? = null,
    val reqMsgId: String? = null,
    val respTime: String? = null,
    val version: String? = null
)
