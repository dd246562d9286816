/*
 * Turns a per-category content-type function into a lookup by index, so index i yields
 * contentType(items[i]); an out-of-range index throws.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse

internal class ItemContentTypeLookup(
    private val contentType: (GetProductCategoryResponse) -> Any?,
    private val items: List<GetProductCategoryResponse>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
