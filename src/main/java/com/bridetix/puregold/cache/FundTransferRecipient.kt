/*
 * Common read-only view of a recipient row; only id is non-null.
 */
package com.bridetix.puregold.cache

/**
 * The columns shared by the RecentRecipient and FavoriteRecipient rows, so one list type holds
 * the rows of either table.
 */
public interface FundTransferRecipient {
  public val id: Long
  public val name: String?
  public val mobileNumber: String?
  public val amount: String?
}
