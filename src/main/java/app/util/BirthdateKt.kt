package app.util

/**
 * A birth date as the ID or the date picker gives it (year first or last, "-" or "/") in the
 * year-month-day form the KYC form sends; null when it is no date.
 */
fun DateTimeUtils.parseBirthdate(date: String): String? =
    date.reformatToMonthDayYear().split("-").takeIf { it.size == 3 }?.let { (month, day, year) -> "$year-$month-$day" }
