package com.bridetix.puregold.shared.global.data.local.preferences.tooltip;

import coroutines.Continuation;

/**
 * Only clearing is exposed here.
 */
public interface TooltipPreferences {

    /**
     * Clear Tooltip
     */
    Object clearTooltip(Continuation continuation);
}
