/*
 * Holds a nullable QR code string with no default, so by default the qr_code key must appear, even
 * as null.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneratePWalletRecipientCodeResponse(

    @SerialName("qr_code")
    val qrCode: String?
)
