/*
 * Models a privacy policy reply decoded from JSON by kotlinx.serialization.
 */
package app.wallet.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The privacy_id key maps onto privacyId, and any missing key leaves null.
 */
@Serializable
data class GetWalletPrivacyPolicyResponse(
    val content: String? = null,
    @SerialName("privacy_id")
    val privacyId: Int? = null,
    val title: String? = null,
    val type: String? = null
)
