package com.bridetix.puregold.shared.ui.screen.shopping.store

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

// Orders items that are in stock (stock != 0.0) before out-of-stock ones.
internal class ProductStockComparator : Comparator<ProductItem?> {
    /**
     * A null item counts as in stock, since null != 0.0; true sorts after false, so passing second
     * first puts in-stock items ahead.
     */
    override fun compare(first: ProductItem?, second: ProductItem?): Int =
        compareValues(second?.stock != 0.0, first?.stock != 0.0)
}
