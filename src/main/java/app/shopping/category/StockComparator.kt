package app.shopping.category

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

class StockComparator : Comparator<ProductItem?> {
    override fun compare(a: ProductItem?, b: ProductItem?): Int {
        // A null item or a null stock compares unequal to 0.0, so both count as in stock; only an
        // exact 0.0 counts as out of stock.
        val stockA = a?.stock != 0.0
        val stockB = b?.stock != 0.0
        // Items with stock are ordered before items without stock
        return compareValues(stockB, stockA)
    }
}
