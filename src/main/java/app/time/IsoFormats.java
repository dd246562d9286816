package app.time;

import kotlinx.datetime.format.m_2;

abstract class IsoFormats {
    
    /**
     * Returns the shared ISO format instance held by AppSupportViewModel.Formats.
     */
    public static final m_2 isoFormat() {
        return AppSupportViewModel.Formats.INSTANCE.getIso();
    }
}
