/*
 * Immutable row of the FavoriteBiller table, with one property per selected column, in order.
 */
package com.bridetix.puregold.cache

data class FavoriteBiller (
    val id: Long,
    val billerTAG: String?,
    val billerName: String?,
    val billerIcon: String?,
    val firstField: String?,
    val secondField: String?,
    val amount: Double?,
    val userId: String?
)
