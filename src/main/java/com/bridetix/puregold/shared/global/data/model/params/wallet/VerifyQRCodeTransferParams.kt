/*
 * Wraps one nullable QR code string as a serializable body keyed qr_code.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyQRCodeTransferParams(
    @SerialName("qr_code")
    val qrCode: String?
)
