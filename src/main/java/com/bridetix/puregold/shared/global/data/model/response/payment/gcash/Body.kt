/*
 * Holds the serializable body of a payment response: result info, plus identifiers and a checkout
 * URL that default to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment.gcash

import kotlinx.serialization.Serializable

@Serializable
data class Body(
    val resultInfo: ResultInfo?,
    val acquirementId: String? = null,
    val checkoutUrl: String? = null,
    val merchantTransId: String? = null,
    val transactionId: String? = null,
    )
