package app.time;

import kotlinx.datetime.format.m_2;

public abstract class IsoFormatKt {
    /**
     * Public entry for IsoFormats, which stays package-private.
     */
    public static final m_2 isoFormat() {
        return IsoFormats.isoFormat();
    }
}
