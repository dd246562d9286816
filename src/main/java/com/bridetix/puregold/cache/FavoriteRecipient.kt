package com.bridetix.puregold.cache

/**
 * Only id is required; every other field may be null when read back.
 */
public data class FavoriteRecipient(
  public val id: Long,
  public val name: String?,
  public val mobileNumber: String?,
  public val amount: String?,
)
