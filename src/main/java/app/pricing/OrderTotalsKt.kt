/*
 * Sums price times quantity over the non-null ordered items in BigDecimal, so no floating-point
 * rounding occurs, and returns the sum's plain string form.
 */
package app.pricing

import app.util.BalanceParser
import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem
import java.math.BigDecimal

fun totalPrice(items: List<OrderedItem?>): String {
    // An empty or all-null list folds nothing and yields "0", the scale of BigDecimal.ZERO.
    return items
        .filterNotNull()
        .fold(BigDecimal.ZERO) { acc, item ->
            // Items without a price contribute nothing to the total
            acc + (item.price?.let(::BigDecimal) ?: BigDecimal.ZERO) *
                BigDecimal(BalanceParser.quantityString(item.quantity))
        }
        .toString()
}
