/*
 * Details payload nested inside the fund transfer OTP validation response.
 */
package app.wallet.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class FundTransferOtpDetails(
    val message: String? = null,
    @SerialName("trx_date")
    val trxDate: String? = null,
    @SerialName("trx_id_from")
    val trxIdFrom: String? = null,
    @SerialName("trx_id_to")
    val trxIdTo: String? = null
)
