package com.bridetix.puregold.cache

/**
 * One ShippingAddress row; shippingId is the required key, codes are kept as text.
 */
public data class ShippingAddress(
  public val shippingId: Long,
  public val barangayCode: String?,
  public val barangayName: String?,
  public val cityCode: String?,
  public val cityName: String?,
  public val contactPerson: String?,
  public val houseNo: String?,
  public val label: String?,
  public val mobileNo: String?,
  public val postalCode: String?,
  public val provinceCode: String?,
  public val provinceName: String?,
  public val street: String?,
  public val village: String?,
)
