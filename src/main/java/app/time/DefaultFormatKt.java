/*
 * Supplies the default date-time format: kotlinx-datetime's ISO date-time with UTC offset, as
 * provided by DateTimeComponents.Formats.
 */
package app.time;

import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;

public abstract class DefaultFormatKt {
    public static final DateTimeFormat<DateTimeComponents> defaultFormat() {
        return DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET();
    }
}
