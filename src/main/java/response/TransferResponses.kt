/*
 * Models the decoded responses for a fund transfer flow: recipient mobile validation, sending an
 * OTP and validating that OTP. Every property is nullable with a null default, so absent JSON keys
 * decode as null.
 */
package response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The fund transfer's response data. */
@Serializable
data class PostValidateRecipientMobileNoResponse(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("mobile_number") val mobileNumber: String? = null,
    @SerialName("wallet_id") val walletId: String? = null,
    @SerialName("reference_no") val referenceNumber: String? = null,
)

/**
 * Decodes only the "reference" key into a nullable string.
 */
@Serializable
data class SendFundTransferOtpResponse(
    val reference: String? = null,
)

@Serializable
data class PostValidateFundTransferOtpResponse(
    val status: Int? = null,
    val details: Details? = null,
) {
    /**
     * Decoded from the nested "details" JSON object, with snake_case keys mapped through
     * SerialName.
     */
    @Serializable
    data class Details(
        val message: String? = null,
        @SerialName("trx_date") val trxDate: String? = null,
        @SerialName("trx_id_from") val trxIdFrom: String? = null,
        @SerialName("trx_id_to") val trxIdTo: String? = null,
    )
}
