/*
 * Holds one optional reference number; its null default lets JSON without that key still decode.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneratePWalletPaymentCodeResponse (

    @SerialName("reference_no")
    val referenceNo: String? = null
)
