/*
 * Checks that totalPrice sums price times quantity over ordered items, some of them incomplete.
 */
package app.pricing

import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTotalsTest {
    @Test
    fun totalMultipliesPricesByQuantitiesAndSkipsMissingOnes() {
        val items = listOf(
            OrderedItem(price = "10.50", quantity = 2),
            OrderedItem(price = "3.25", quantity = null),
            OrderedItem(price = null, quantity = 5),
            null,
        )
        // 21.00 is 10.50 × 2; the null quantity, the null price and the null item add nothing.
        assertEquals("21.00", totalPrice(items))
    }
}
