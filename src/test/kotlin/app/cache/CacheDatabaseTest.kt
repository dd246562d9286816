/*
 * Robolectric supplies an Android context, so the SQLDelight database runs on a real SQLite driver
 * inside a JVM test. Each test writes through the generated queries and checks rows, values and
 * counts. Shipping addresses are checked by insert, get by id and delete, and recent recipients by
 * replacement on a repeated mobile number.
 */
package app.cache

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.bridetix.puregold.cache.ShippingAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * synchronous() adapts the asynchronous schema so the driver can create the tables on open.
     * The null name gives an in-memory database, and JUnit builds a new instance per test, so each
     * test starts empty.
     */
    private val driver = AndroidSqliteDriver(CacheDatabase.schema().synchronous(), context, null)
    private val database = CacheDatabase.create(driver)

    @After
    fun close() = driver.close()

    @Test
    fun shippingAddressesAreInsertedReadByIdAndDeleted() = runBlocking {
        val queries = database.shippingAddressQueries
        // Arguments follow the insert query's column order; 7 becomes the row's Long shippingId.
        queries.insertShippingAddress(7, "101", "Poblacion", "201", "Makati", "Juan", "12", "Home",
            "09171234567", "1200", "301", "Metro Manila", "Ayala Ave", "Village")
        queries.insertShippingAddress(8, null, null, null, null, "Ana", null, "Work", null, null, null,
            null, null, null)

        val home = ShippingAddress(7, "101", "Poblacion", "201", "Makati", "Juan", "12", "Home",
            "09171234567", "1200", "301", "Metro Manila", "Ayala Ave", "Village")
        assertEquals(listOf(7L, 8L), queries.getAllShippingAddresses().executeAsList().map { it.shippingId })
        // executeAsOne requires exactly one row, and the generated ShippingAddress data class
        // compares field by field.
        assertEquals(home, queries.getShippingAddressById(7).executeAsOne())

        queries.deleteAllShippingAddresses()
        assertTrue(queries.getAllShippingAddresses().executeAsList().isEmpty())
        // After the delete, executeAsOneOrNull returns null on no rows instead of throwing.
        assertNull(queries.getShippingAddressById(7).executeAsOneOrNull())
    }

    @Test
    fun recentRecipientWithTheSameMobileNumberReplacesTheEarlierRow() = runBlocking {
        val queries = database.fundTransferRecipientQueries
        queries.insertRecentRecipient("Ana", "09170000001", "100", "2026-01-01T10:00:00Z")
        queries.insertRecentRecipient("Ana C.", "09170000001", "250", "2026-01-02T10:00:00Z")

        val rows = queries.queryRecentRecipients().executeAsList()
        // A single pair shows that the later insert replaced the first row rather than adding a
        // second.
        assertEquals(listOf("Ana C." to "250"), rows.map { it.name to it.amount })
    }
}
