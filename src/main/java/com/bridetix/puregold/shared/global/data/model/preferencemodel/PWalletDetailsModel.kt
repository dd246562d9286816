package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

/**
 * The wallet details kept on the device; every field defaults to null.
 */
@Serializable
data class PWalletDetailsModel(
    val currency: String? = null,
    val currentBalance: Double? = null,
    val eKycStatus: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val monthlyCashinAmount: Double? = null,
    val pWalletStat: String? = null,
    val walletId: String? = null,
)
