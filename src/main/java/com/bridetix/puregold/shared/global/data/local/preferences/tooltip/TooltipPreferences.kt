/*
 * A tooltip store whose one call, a suspending clear, must run from a coroutine.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.tooltip

interface TooltipPreferences {

    /**
     * Clear Tooltip
     */
    suspend fun clearTooltip()
}
