package app.time;

import java.io.IOException;

import kotlinx.datetime.LocalTime;
import kotlinx.datetime.LocalTimeKt;
import kotlinx.datetime.format.DateTimeFormat;

public abstract class FormatKt {

    /**
     * Delegates to kotlinx-datetime's LocalTimeKt; an IOException from formatting passes through to the caller.
     */
    public static final String formatTime(LocalTime time, DateTimeFormat<LocalTime> format) throws IOException {
        return LocalTimeKt.format(time, format);
    }

    public static final DateTimeFormat<LocalTime> defaultFormat() {
        return LocalTime.Formats.INSTANCE.getISO();
    }

}
