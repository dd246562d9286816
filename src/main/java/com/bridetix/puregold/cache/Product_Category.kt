/*
 * A category row with a ranking and an optional banner image, category name and image.
 */
package com.bridetix.puregold.cache

data class Product_Category(
    val ranking: Long,
    val bannerImageUrl: String?,
    val category: String?,
    val image: String?
)
