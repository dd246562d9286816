/*
 * Serializable header of a payment response; all five fields are nullable and have no defaults.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment.gcash

import kotlinx.serialization.Serializable

@Serializable
data class Head(
    val clientId: String?,
    val function: String?,
    val reqMsgId: String?,
    val respTime: String?,
    val version: String?
)
