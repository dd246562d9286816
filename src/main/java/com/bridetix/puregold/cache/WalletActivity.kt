/*
 * Holds one wallet transaction record: a required transactionId plus fourteen nullable String
 * fields, all kept as text. Because it is a data class, it has value equality and copy.
 */
package com.bridetix.puregold.cache

public data class WalletActivity(
  public val transactionId: String,
  public val amount: String?,
  public val createdAt: String?,
  public val description: String?,
  public val orderId: String?,
  public val relatedTransactionId: String?,
  public val status: String?,
  public val storeCode: String?,
  public val storeName: String?,
  public val transactionCode: String?,
  public val type: String?,
  public val voucherCode: String?,
  public val globeReferenceNumber: String?,
  public val paymentDate: String?,
  public val paymentMethod: String?,
)
