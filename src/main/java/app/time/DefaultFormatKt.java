package app.time;

import kotlinx.datetime.format.m_2;

public abstract class DefaultFormatKt {
    /**
     * Forwards to the shared default format instance on each call.
     */
    public static final m_2 defaultFormat() {
        return FormattedValue.Formats.INSTANCE.getDefault();
    }
}
