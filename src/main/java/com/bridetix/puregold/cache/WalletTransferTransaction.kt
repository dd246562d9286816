/*
 * The row built by getWalletTransferTransaction: a non-null id plus optional wallet and reference
 * fields.
 */
package com.bridetix.puregold.cache

data class WalletTransferTransaction(
    val id: Long,
    val email: String?,
    val walletId: String?,
    val amount: String?,
    val referenceCode: String?,
    val referenceQRCode: String?
)
