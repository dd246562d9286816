/*
 * Top-up code request body: amount and denomination are text, plus the payment method and wallet
 * id under snake_case keys, all optional.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateTopUpCodeParams(
    val amount: String? = null,
    val denomination: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("wallet_id") val walletID: String? = null,
)
