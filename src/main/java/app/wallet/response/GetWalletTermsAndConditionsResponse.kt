/*
 * Models a terms and conditions reply decoded from JSON by kotlinx.serialization.
 */
package app.wallet.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The terms_id key maps onto termsId, and every field may be null.
 */
@Serializable
data class GetWalletTermsAndConditionsResponse(
    val content: String? = null,
    @SerialName("terms_id")
    val termsId: Int? = null,
    val title: String? = null,
    val type: String? = null
)
