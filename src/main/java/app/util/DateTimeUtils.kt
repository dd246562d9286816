/*
 * Converts date and time text between the forms the app receives and the forms it shows, and
 * groups bills, orders and wallet transactions under day labels. Instant strings become local
 * date-times in either the Asia/Manila zone or the device zone, depending on the function, and are
 * then rendered with month names, 12-hour clocks or slash dates. Most formatters catch failures
 * and return an empty string, but formatTime, toSlashDate, isAtLeastThreeHoursApart,
 * formatShortMonthDay, formatDayOfWeekName and parseSlashDate let parse errors propagate. The
 * grouping functions pass dates to relativeDayLabel, so "Today" and "Yesterday" are judged against
 * the Manila calendar even when the date was taken in the device zone. The two private format
 * builders are shared by formatIsoDateTime and DateTimeUtils.
 */
@file:OptIn(ExperimentalTime::class)

package app.util

import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.WalletTransaction
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Today and yesterday come from the Manila calendar. Any other date goes through toString
 * (yyyy-MM-dd) into formatMonthDayYear, so month 3, day 5 renders as "Mar 5, " followed by the
 * year.
 */
fun relativeDayLabel(date: LocalDate): String {
    val today = Clock.System.now().toLocalDateTime(TimeZone.of("Asia/Manila")).date
    val yesterday = today.minus(1, DateTimeUnit.DAY)
    return when (date) {
        today -> "Today"
        yesterday -> "Yesterday"
        else -> date.toString().formatMonthDayYear()
    }
}

/**
 * Parses an ISO-8601 instant and shows its Manila wall time. Unparseable text throws, because
 * nothing here catches it.
 */
fun String.formatTime(): String {
    val config = TimeZone.of("Asia/Manila")
    val instant = Instant.parse(this)
    val time = instant.toLocalDateTime(config)

    val hour = time.hour
    val minute = time.minute

    // hour % 12 maps both 0 and 12 to 0, and 0 is shown as 12. So hour 0 gives "12:.. AM", hour 12
    // gives "12:.. PM" and hour 13 gives "1:.. PM".
    val displayHour = (hour % 12).let { if (it == 0) 12 else it }
    val amPm = if (hour < 12) "AM" else "PM"
    // Only the minute is zero-padded, so 13:05 becomes "1:05 PM".
    val minuteStr = minute.toString().padStart(2, '0')

    return "$displayHour:$minuteStr $amPm"
}

/**
 * Expects year first, split on "-" when present and otherwise on "/". It returns
 * LocalDate.toString(), so "2024/3/5" becomes "2024-03-05". Empty input, non-numeric parts or an
 * invalid date all give "".
 */
fun String.parseDateString(): String {
    return try {
        if (this.isEmpty()) return ""

        val parts = if (this.contains("-")) {
            this.split("-").map { it.toInt() }
        } else {
            this.split("/").map { it.toInt() }
        }

        // Destructuring takes the first three parts and ignores any extras. With fewer than three
        // parts it throws, which the catch turns into "".
        val (year, month, day) = parts

        val localDate = LocalDate(year, month, day)
        localDate.toString()
    } catch (e: Exception) {
        ""
    }
}

/**
 * Uses the device's zone, so the same instant can print differently on different phones. The
 * output has a full month name, an unpadded day and a 12-hour clock.
 */
fun formatDateTime(isoDateTime: String?): String {
    return try {
        if (isoDateTime.isNullOrEmpty()) return ""
        val myInstant = Instant.parse(isoDateTime)
        val currentDateTime = myInstant.toLocalDateTime(
            timeZone = TimeZone.currentSystemDefault()
        )

        // Month.name is the upper-case enum name; lowercasing and then capitalising the first
        // letter turns MARCH into "March".
        val month = currentDateTime.month.name
            .lowercase()
            .replaceFirstChar { it.uppercase() }

        val day = currentDateTime.day

        val year = currentDateTime.year

        val hour24 = currentDateTime.hour
        val hour12 = if (hour24 % 12 == 0) 12 else hour24 % 12
        val minute = currentDateTime.minute.toString().padStart(2, '0')
        val amPm = if (hour24 < 12) "AM" else "PM"

        "$month $day, $year $hour12:$minute $amPm"
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Renders one year-first date (split on "/" when present, otherwise "-") as "Month day, year" with
 * the full month name.
 */
fun formatDateRange(startDate: String?): String {
    return try {
        if (startDate.isNullOrEmpty()) return ""

        val parts = if (startDate.contains("/")) {
            startDate.split("/").map { it.toInt() }
        } else {
            startDate.split("-").map { it.toInt() }
        }

        // Month(month) throws for numbers outside 1..12, giving "". The day is not checked against
        // the month and is appended as a parsed integer, so "05" shows as 5.
        val (year, month, startDay) = parts
        buildString {
            append(
                Month(month)
                    .name
                    .lowercase()
                    .replaceFirstChar { it.uppercase() }
            )
            append(" ")
            append(startDay)
            append(", ")
            append(year)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Finds the field order from which part has four characters, year first or year last. It always
 * writes MM-dd-yyyy with month and day padded to two characters. The parts are never checked as
 * numbers, and if neither end has four characters the result is "".
 */
fun String.reformatToMonthDayYear(): String {
    return try {
        val parts = this.split(if (this.contains("-")) "-" else "/")
        if (parts.size < 3) return ""

        val (year, month, day) = when {
            // yyyy-MM-dd or yyyy/MM/dd
            parts[0].length == 4 -> Triple(parts[0], parts[1], parts[2])

            // MM-dd-yyyy or MM/dd/yyyy
            parts[2].length == 4 -> Triple(parts[2], parts[0], parts[1])

            else -> return ""
        }

        val monthStr = month.padStart(2, '0')
        val dayStr = day.padStart(2, '0')

        "$monthStr-$dayStr-$year"
    } catch (e: Exception) {
        ""
    }
}

/**
 * Same output as formatDateTime, but fixed to Manila time so the result does not depend on the
 * device zone.
 */
fun formatManilaDateTime(isoDateTime: String?): String {
    return try {
        if (isoDateTime.isNullOrEmpty()) return ""

        val instant = Instant.parse(isoDateTime)
        val manilaDateTime = instant.toLocalDateTime(TimeZone.of("Asia/Manila"))

        val month = manilaDateTime.month.name
            .lowercase()
            .replaceFirstChar { it.uppercase() }

        val day = manilaDateTime.day
        val year = manilaDateTime.year

        val hour24 = manilaDateTime.hour
        val hour12 = if (hour24 % 12 == 0) 12 else hour24 % 12
        val minute = manilaDateTime.minute.toString().padStart(2, '0')
        val amPm = if (hour24 < 12) "AM" else "PM"

        "$month $day, $year $hour12:$minute $amPm"
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Reads "year-month-day hour:minute:second" with a space between date and time, not ISO-8601's
 * "T", and rewrites it in the display form.
 */
fun formatIsoDateTime(dateTime: String?): String {
    return try {
        if (dateTime.isNullOrEmpty()) return ""

        val localDateTime = LocalDateTime.parse(dateTime, LocalDateTime.Format { buildIsoFormat() })
        // Converting to an instant and back in the same zone returns the parsed value, except
        // where that zone skips or repeats clock times.
        val instant = localDateTime.toInstant(TimeZone.currentSystemDefault())

        instant.toLocalDateTime(TimeZone.currentSystemDefault()).format(
            format = LocalDateTime.Format { buildDisplayFormat() },
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * The hour and minute keep their default zero padding, so 13:05 shows as "01:05 PM". The day is
 * unpadded.
 */
private fun DateTimeFormatBuilder.WithDateTime.buildDisplayFormat() {
    monthName(MonthNames.ENGLISH_ABBREVIATED)
    char(' ')
    dayOfMonth(Padding.NONE)
    char(',')
    char(' ')
    year()
    char(' ')
    amPmHour()
    char(':')
    minute()
    char(' ')
    amPmMarker("AM", "PM")
}

/**
 * The day uses no padding, so 5 is written as "5". The month number keeps its default two digits.
 */
private fun DateTimeFormatBuilder.WithDateTime.buildIsoFormat() {
    year()
    char('-')
    monthNumber()
    char('-')
    dayOfMonth(Padding.NONE)
    char(' ')
    hour()
    char(':')
    minute()
    char(':')
    second()
}

/**
 * Needs strict yyyy-MM-dd input and throws otherwise. The result is MM/dd/yyyy, zero-padded.
 */
fun toSlashDate(dateString: String): String {
    val localDate = LocalDate.parse(dateString)

    val month = localDate.month.number.toString().padStart(2, '0')
    val day = localDate.day.toString().padStart(2, '0')
    val year = localDate.year.toString()

    return "$month/$day/$year"
}

/**
 * Today's Manila calendar date as yyyy-MM-dd.
 */
fun currentManilaDate(): String {
    val now = Clock.System.now()
    val manilaZone = TimeZone.of("Asia/Manila")

    val today = now.toLocalDateTime(timeZone = manilaZone)

    return today.date.toString()
}

/**
 * Going to Manila local time and back through the same zone gives back the original moment
 * wherever Manila has no repeated clock hours. The string is therefore the current instant in
 * ISO-8601 UTC with a trailing Z, not Manila wall time.
 */
fun currentManilaDateTime(): String {
    val now = Clock.System.now()
    val manilaZone = TimeZone.of("Asia/Manila")
    val manilaDateTime = now.toLocalDateTime(manilaZone)
    val manilaInstant = manilaDateTime.toInstant(manilaZone)
    return manilaInstant.toString()
}

fun groupBillsByDate(transactions: List<GetBillsPaymentsResponse?>): Map<String, List<GetBillsPaymentsResponse?>> {
    // Sorts on the raw date strings, which is newest first only while they share one ISO layout.
    // Null dates sort last. groupBy keeps the order in which keys first appear, so the groups come
    // out newest first.
    val sortedTransactions = transactions.sortedByDescending { it?.transactionDate }
    return sortedTransactions.groupBy { transaction ->
        val rawDate = transaction?.transactionDate ?: ""
        // A null transaction or a null date gives "", which Instant.parse rejects with an
        // exception. Such bills are grouped under an empty label.
        runCatching {
            // The date is taken in the device zone but labelled against Manila's today.
            val parsedDate = Instant.parse(rawDate).toLocalDateTime(TimeZone.currentSystemDefault()).date
            relativeDayLabel(LocalDate.parse(parsedDate.toString()))
        }.getOrDefault("")
    }
}

/**
 * There is no sort here, so groups follow the order in which dates first appear in the input. A
 * null order or date stringifies to "null", fails to parse and is grouped under "".
 */
fun groupOrdersByDate(orders: List<GetOrderListResponse?>): Map<String, List<GetOrderListResponse?>> {
    val groupedOrders = orders.groupBy { order ->
        runCatching {
            val insLocal =
                Instant.parse(order?.orderCompletedDate.toString()).toLocalDateTime(TimeZone.currentSystemDefault()).date

            relativeDayLabel(LocalDate.parse(insLocal.toString()))
        }.getOrDefault("")
    }
    return groupedOrders
}

/**
 * Works like groupOrdersByDate: input order is kept, and anything that fails to parse, including a
 * null createdAt rendered as "null", falls under "".
 */
fun groupWalletTransactionsByDate(transactions: List<WalletTransaction?>): Map<String, List<WalletTransaction?>> {
    val groupedTransactions = transactions.groupBy { transaction ->
        runCatching {
            val local =
                Instant.parse(
                    transaction?.createdAt.toString()
                ).toLocalDateTime(
                    TimeZone.currentSystemDefault()
                ).date
            relativeDayLabel(LocalDate.parse(local.toString()))
        }.getOrDefault("")
    }
    return groupedTransactions
}

fun isAtLeastThreeHoursApart(dateTime1: String, dateTime2: String): Boolean {
    val instant1 = Instant.parse(dateTime1)
    val instant2 = Instant.parse(dateTime2)

    // The absolute value makes argument order irrelevant. Exactly three hours counts as true, so
    // 10:00Z and 13:00Z give true. Unparseable input throws.
    val difference = (instant1 - instant2).absoluteValue

    return difference >= 3.hours
}

/**
 * Takes yyyy-MM-dd and shows the first three letters of the month with an unpadded day, so
 * SEPTEMBER with day 9 gives "Sep 9". Empty input gives "", and bad input throws.
 */
fun String.formatShortMonthDay(): String {
    if (this.isEmpty()) return ""

    val date = LocalDate.parse(this)

    val monthName = date.month.name
        .substring(0, 3)
        .lowercase()
        .replaceFirstChar {
            it.uppercase()
        }

    return "$monthName ${date.day}"
}

fun String.formatDayOfWeekName(): String {
    if (this.isEmpty()) return ""

    val date = LocalDate.parse(this)
    // Takes the first three letters of the DayOfWeek enum name, so WEDNESDAY becomes "Wed".
    val dayOfWeek = date.dayOfWeek.toString()
        .substring(0, 3)
        .lowercase()
        .replaceFirstChar {
            it.uppercase()
        }
    return dayOfWeek
}

fun parseSlashDate(input: String): LocalDate {
    // Reads month/day/year. Padding each part to two characters lets "3/5/24" become "2024-03-05"
    // for the strict ISO parser.
    val parts = input.split("/").map { it.padStart(2, '0') }

    val month = parts[0]
    val day = parts[1]
    // Two-character years get "20" prefixed, and because of the padding a one-digit "5" also
    // becomes "2005". Any other year length is used as is, and LocalDate.parse rejects it unless
    // it has four digits.
    val year = if (parts[2].length == 2) {
        "20${parts[2]}"
    } else {
        parts[2]
    }

    val normalized = "$year-$month-$day"
    return LocalDate.parse(normalized)
}

fun String.formatClockTime(): String {
    return try {
        // Reads "H:mm" or "HH:mm:ss" and drops the seconds. Unlike formatTime it pads the hour, so
        // "13:05" gives "01:05 PM" and "0:30" gives "12:30 AM".
        val parts = this.split(":").take(2).map { it.toInt() }
        var (hour, minute) = parts

        val amPm = if (hour < 12) "AM" else "PM"

        // Convert to 12-hour clock
        hour = when {
            hour == 0 -> 12
            hour > 12 -> hour - 12
            else -> hour
        }

        "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')} $amPm"
    } catch (e: Exception) {
        ""
    }
}

fun String.formatTimeOfDay(): String {
    return try {
        // Gives the same output as formatClockTime. Input with no ":" throws on index 1, and the
        // catch turns that into "".
        var hour = this.split(":")[0].toInt()
        var minute = this.split(":")[1].toInt()

        val amPm = if (hour < 12) "AM" else "PM"

        hour = when {
            hour == 0 -> 12
            hour > 12 -> hour - 12
            else -> hour
        }

        "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')} $amPm"
    } catch (e: Exception) {
        ""
    }
}

fun String.formatMonthDayYear(): String {
    return try {
        // A "-" means year-month-day; anything else is treated as month/day/year. The LocalDate
        // constructor rejects impossible dates, giving "".
        val parts = if (this.contains("-")) this.split("-") else this.split("/")

        val year = if (this.contains("-")) parts[0] else parts[2]
        val month = if (this.contains("-")) parts[1] else parts[0]
        val day = if (this.contains("-")) parts[2] else parts[1]

        val date = LocalDate(
            year = year.toInt(),
            month = month.toInt(),
            day = day.toInt()
        )

        buildString {
            append(
                when (date.month) {
                    Month.JANUARY -> "Jan"
                    Month.FEBRUARY -> "Feb"
                    Month.MARCH -> "Mar"
                    Month.APRIL -> "Apr"
                    Month.MAY -> "May"
                    Month.JUNE -> "Jun"
                    Month.JULY -> "Jul"
                    Month.AUGUST -> "Aug"
                    Month.SEPTEMBER -> "Sep"
                    Month.OCTOBER -> "Oct"
                    Month.NOVEMBER -> "Nov"
                    Month.DECEMBER -> "Dec"
                }
            )
            append(" ")
            append(date.day)
            append(", ")
            append(date.year)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Shows an ISO instant's Manila calendar date with a full month name, or "" on any failure.
 */
fun String.formatLongDate(): String {
    return try {
        val instant = Instant.parse(this)
        val date = instant.toLocalDateTime(timeZone = TimeZone.of("Asia/Manila")).date

        val monthName = date.month.name
            .lowercase()
            .replaceFirstChar { it.uppercase() }

        "$monthName ${date.day}, ${date.year}"
    } catch (e: Exception) {
        ""
    }
}

/**
 * Works in the device zone and uses buildIsoFormat for both writing and the first parse attempt,
 * so the text it writes can be read back by parseDateTime.
 */
object DateTimeUtils {
    /** Now on this device, as "year-month-day hour:minute:second" (the form formatIsoDateTime reads). */
    fun currentTimestamp(): String =
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            .format(LocalDateTime.Format { buildIsoFormat() })

    fun now(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Writes the form parseDateTime tries first, with an unpadded day.
     */
    fun formatDateTime(dateTime: LocalDateTime): String = dateTime.format(LocalDateTime.Format { buildIsoFormat() })

    /** Reads "year-month-day hour:minute:second" or ISO-8601; text in neither form reads as the earliest time. */
    fun parseDateTime(value: String): LocalDateTime =
        runCatching { LocalDateTime.parse(value, LocalDateTime.Format { buildIsoFormat() }) }
            .recoverCatching { LocalDateTime.parse(value) }
            .getOrDefault(LocalDateTime(1, 1, 1, 0, 0))

    /** Whether two timestamps (as parseDateTime reads them) fall on the same calendar day. */
    fun isSameDate(first: String, second: String): Boolean = parseDateTime(first).date == parseDateTime(second).date
}
