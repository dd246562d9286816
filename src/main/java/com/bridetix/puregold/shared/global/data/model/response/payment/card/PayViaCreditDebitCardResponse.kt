/*
 * Models a card payment reply as decoded by kotlinx.serialization, with each @SerialName giving
 * the snake_case JSON key that fills the matching Kotlin property.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a reply that omits any key still decodes, and callers must
 * null-check each field. Codes and timestamp are kept as raw strings, so any parsing is left to
 * the caller.
 */
@Serializable
data class PayViaCreditDebitCardResponse(
    @SerialName("cc_info")
    val ccInfo: String? = null,
    @SerialName("expiry_limit")
    val expiryLimit: String? = null,
    @SerialName("merchant_id")
    val merchantId: String? = null,
    @SerialName("pay_reference")
    val payReference: String? = null,
    @SerialName("payment_action_info")
    val paymentActionInfo: String? = null,
    @SerialName("request_id")
    val requestId: String? = null,
    @SerialName("requestor_id")
    val requestorId: String? = null,
    @SerialName("requestor_type")
    val requestorType: String? = null,
    @SerialName("response_advise")
    val responseAdvise: String? = null,
    @SerialName("response_code")
    val responseCode: String? = null,
    @SerialName("response_id")
    val responseId: String? = null,
    @SerialName("response_message")
    val responseMessage: String? = null,
    @SerialName("signature")
    val signature: String? = null,
    @SerialName("timestamp")
    val timestamp: String? = null
)
