package app.time;

import kotlin.time.Instant;

import kotlinx.datetime.InstantKt;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;

/**
 * Thin static forwards to kotlinx-datetime's InstantKt, so behaviour lives there.
 */
public abstract class TimeFormatsKt {
    // Variant that takes a default-argument mask
    public static Instant parse$default(String input, DateTimeFormat<DateTimeComponents> format, Instant.Companion options, int i, Object obj) {
        // Bit 1 of the mask: no format given, so the ISO date-time with offset is read.
        if ((i & 2) != 0) {
            format = DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET();
        }
        return parse(input, format, options);
    }

    public static final Instant parse(String input, DateTimeFormat<DateTimeComponents> format, Instant.Companion options) {
        return InstantKt.parse(options, input, format);
    }

    public static final String format(Instant timePoint, DateTimeFormat<DateTimeComponents> format) {
        return InstantKt.format(timePoint, format, UtcOffset.Companion.getZERO());
    }
}
