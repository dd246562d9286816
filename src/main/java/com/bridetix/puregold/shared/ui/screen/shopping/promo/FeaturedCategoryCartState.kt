/*
 * Cart snapshot with defaults: a loading flag, optional error text, the active cart master, and a
 * nullable list of nullable detail items.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.cache.ItemCartMaster

data class FeaturedCategoryCartState(
    val loading: Boolean = false,
    val error: String? = null,
    val activeCart: ItemCartMaster? = null,
    val items: List<ItemCartDetail?>? = null
)
