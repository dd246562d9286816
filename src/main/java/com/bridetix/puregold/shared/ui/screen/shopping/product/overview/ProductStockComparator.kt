/*
 * Sorts the suggested products on the overview screen by whether they have stock.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

// Orders in-stock items before out-of-stock ones
class ProductStockComparator: Comparator<ProductItem?> {
    /**
     * compareValues ranks false below true, so swapping the arguments puts true, meaning stock
     * other than 0.0, first. A null product or null stock counts as in stock.
     */
    override fun compare(o1: ProductItem?, o2: ProductItem?): Int
        =  compareValues(o2?.stock != 0.0, o1?.stock != 0.0)
}
