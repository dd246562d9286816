package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {
    @Test
    fun timesShowOnTheManilaTwelveHourClock() {
        assertEquals("12:05 AM", "2024-03-04T16:05:00Z".formatTime())
        assertEquals("1:05 PM", "2024-03-05T05:05:00Z".formatTime())
    }
}
