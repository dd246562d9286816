/*
 * Converts between ISO month numbers and Month by an offset of one, so 12 maps to entries[11] and
 * back; numbers outside 1..12 throw IllegalArgumentException first.
 */
package app.time;

/**
 * ISO numbering of the months: January is 1 and December is 12.
 */
abstract class MonthMapping {
    static Month monthFromIso(int iso) {
        if (iso < 1 || iso > 12) {
            throw new IllegalArgumentException("Expected month number in 1..12, got " + iso);
        }
        return Month.getEntries().get(iso - 1);
    }

    static int isoNumber(Month month) {
        return month.ordinal() + 1;
    }
}
