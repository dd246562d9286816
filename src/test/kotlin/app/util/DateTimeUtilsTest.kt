/*
 * Checks that formatTime prints a twelve-hour clock at UTC+8, and that
 * groupWalletTransactionsByDate files a transaction without a creation time under its own header.
 */
package app.util

import com.bridetix.puregold.shared.global.data.model.response.wallet.WalletTransaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {
    @Test
    fun timesShowOnTheManilaTwelveHourClock() {
        // 16:05 UTC is 00:05 the next day at UTC+8, which shows as 12:05 AM rather than 0:05; the
        // hour takes no leading zero, as 1:05 PM shows.
        assertEquals("12:05 AM", "2024-03-04T16:05:00Z".formatTime())
        assertEquals("1:05 PM", "2024-03-05T05:05:00Z".formatTime())
    }

    @Test
    fun aWalletTransactionWithoutATimeIsListedUnderAnEmptyHeader() {
        val dated = WalletTransaction(transactionId = "TRX1", createdAt = "2024-03-04T16:05:00Z")
        val pending = WalletTransaction(transactionId = "TRX2")
        val groups = groupWalletTransactionsByDate(listOf(dated, pending))
        // The undated transaction is the only one under the empty-string key, apart from the dated
        // one.
        assertEquals(listOf("TRX2"), groups[""]!!.map { it?.transactionId })
    }
}
