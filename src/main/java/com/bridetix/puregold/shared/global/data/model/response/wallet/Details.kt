/*
 * Maps wallet transaction details from JSON; all four fields are non-null without defaults, so any
 * missing key fails decoding.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Details(
    @SerialName("message")
    val message: String,
    @SerialName("trx_date")
    val trxDate: String,
    @SerialName("trx_id_from")
    val trxIdFrom: String,
    @SerialName("trx_id_to")
    val trxIdTo: String
)
