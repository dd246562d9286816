/*
 * Holds a single nullable Double sub-total, which toString prints.
 */
package com.bridetix.puregold.cache

public data class CartTotal(
  public val Sub_Total: Double?,
) {
  override fun toString(): String = "GetItemCartTotal(Sub_Total=" + Sub_Total + ")"
}
