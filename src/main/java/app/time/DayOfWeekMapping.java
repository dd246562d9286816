/*
 * Converts between ISO day numbers and DayOfWeek by offsetting the entry index by one, so 3 gives
 * entries[2]. This holds only if DayOfWeek lists its entries from Monday to Sunday.
 */
package app.time;

/**
 * ISO numbering of the days of the week: Monday is 1 and Sunday is 7.
 */
abstract class DayOfWeekMapping {
    static DayOfWeek dayOfWeekFromIso(int iso) {
        // Values outside 1..7 throw here before any list index is touched.
        if (iso < 1 || iso > 7) {
            throw new IllegalArgumentException("Expected ISO day-of-week number in 1..7, got " + iso);
        }
        return DayOfWeek.getEntries().get(iso - 1);
    }

    static int isoNumber(DayOfWeek dayOfWeek) {
        return dayOfWeek.ordinal() + 1;
    }
}
