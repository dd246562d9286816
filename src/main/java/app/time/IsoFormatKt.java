/*
 * Public entry point to the ISO date-time-with-offset format held by the package-private
 * IsoFormats.
 */
package app.time;

import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;

public abstract class IsoFormatKt {
    public static final DateTimeFormat<DateTimeComponents> isoFormat() {
        return IsoFormats.isoFormat();
    }
}
