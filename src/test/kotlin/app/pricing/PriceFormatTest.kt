/*
 * Pins the outputs of normalizeAmount and parseAmount for typed amount text.
 */
package app.pricing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatTest {
    @Test
    fun amountEntryGroupsThousandsAndKeepsTwoDecimals() {
        // The third decimal is dropped, not rounded: .239 gives .23.
        assertEquals("1,234,567.23", normalizeAmount("1234567.239", "PHP"))
        // The letter is removed and the trailing point is kept.
        assertEquals("12.", normalizeAmount("1a2.", "PHP"))
        assertEquals("", normalizeAmount(null, "PHP"))
        assertEquals("1,500", parseAmount("1,500.00"))
        assertNull(parseAmount("0"))
    }
}
