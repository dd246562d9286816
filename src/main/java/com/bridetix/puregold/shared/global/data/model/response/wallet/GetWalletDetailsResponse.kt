/*
 * Wallet details from the server. Every field except transactions has a match by name and type in
 * PWalletDetailsModel, so that model can hold everything here but the list. The transaction list
 * decodes into WalletTransaction entries.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetWalletDetailsResponse(
    val currency: String? = null,
    @SerialName("current_balance") val currentBalance: Double? = null,
    @SerialName("ekyc_status") val eKycStatus: String? = null,
    val email: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("monthly_cashin_amount") val monthlyCashinAmount: Double? = null,
    @SerialName("pwallet_stat") val pWalletStat: String? = null,
    @SerialName("wallet_id") val walletId: String? = null,
    val transactions: List<WalletTransaction>? = null,
)
