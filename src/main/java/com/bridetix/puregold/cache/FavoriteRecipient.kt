/*
 * Immutable FundTransferRecipient with a required id; name, number and amount may be null.
 */
package com.bridetix.puregold.cache

public data class FavoriteRecipient(
  override val id: Long,
  override val name: String?,
  override val mobileNumber: String?,
  override val amount: String?,
) : FundTransferRecipient
