/*
 * Request body carrying one optional KYC transaction id under the key transaction_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitializeAccountKycParams(
    @SerialName("transaction_id") val transactionId: String? = null,
)
