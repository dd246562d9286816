package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One wallet activity; the fields match the columns of the cached WalletActivity table.
 */
@Serializable
data class WalletTransaction(
    @SerialName("transaction_id") val transactionId: String? = null,
    val amount: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val description: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("related_transaction_id") val relatedTransactionId: String? = null,
    val status: String? = null,
    @SerialName("store_code") val storeCode: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("transaction_code") val transactionCode: String? = null,
    val type: String? = null,
    @SerialName("voucher_code") val voucherCode: String? = null,
    @SerialName("globe_reference_number") val globeReferenceNumber: String? = null,
    @SerialName("payment_date") val paymentDate: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
)
