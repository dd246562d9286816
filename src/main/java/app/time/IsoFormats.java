package app.time;

import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;

abstract class IsoFormats {
    
    /**
     * Returns the shared ISO format instance held by DateTimeComponents.Formats.
     */
    public static final DateTimeFormat<DateTimeComponents> isoFormat() {
        return DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET();
    }
}
