/*
 * Serializable request bodies for the fund transfer calls; every field defaults to null, so a body
 * can be built empty.
 */
package request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The fund transfer's request bodies (recipient check, OTP for the amount, the OTP that moves the money). */
@Serializable
data class PostValidateRecipientMobileNoRequest(
    @SerialName("mobile_number") val mobileNumber: String? = null,
)

/**
 * Has no SerialName annotations, so the JSON keys are the property names as spelled.
 */
@Serializable
data class InitializeRequest(
    val amount: String? = null,
    val reference: String? = null,
)

@Serializable
data class AuthorizeRequest(
    val signature: String? = null,
    val reference: String? = null,
)
