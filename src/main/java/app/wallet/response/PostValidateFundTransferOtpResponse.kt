/*
 * Wraps a numeric status and nested FundTransferOtpDetails, and either may be absent.
 */
package app.wallet.response

import kotlinx.serialization.Serializable

@Serializable
data class PostValidateFundTransferOtpResponse(
    val details: FundTransferOtpDetails? = null,
    val status: Int? = null
)
