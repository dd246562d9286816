/*
 * Holds the app-wide maintenance state: the latest notice, the maintenance data, and whether the
 * notice was already acknowledged.
 */
package com.bridetix.puregold.shared.ui.screen.main

import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenance
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenanceNotice

data class PuregoldMobileAppUIState(
    val maintenanceNotice: AppMaintenanceNotice? = null,
    val maintenance: AppMaintenance? = null,
    val maintenanceNotified: Boolean = false
)
