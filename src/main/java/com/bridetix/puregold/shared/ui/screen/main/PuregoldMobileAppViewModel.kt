/*
 * Keeps the app-wide maintenance state in step with the ConfigSource streams for notices and
 * maintenance. Collection starts when the ViewModel is created. Two child coroutines collect the
 * streams in parallel, since collecting one after the other would hold back the second until the
 * first completes. Non-null emissions replace their field, and null ones are dropped.
 */
package com.bridetix.puregold.shared.ui.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenance
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenanceNotice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.telemetry.ConfigSource

class PuregoldMobileAppViewModel(
    private val realDB: ConfigSource
) : ViewModel() {
    private val mutableState = MutableStateFlow(PuregoldMobileAppUIState())
    val uiState: StateFlow<PuregoldMobileAppUIState> = mutableState.asStateFlow()

    init {
        observeMaintenance()
    }

    private fun observeMaintenance() {
        viewModelScope.launch {
            launch {
                realDB.getNotice().collect { maintenanceNotice: AppMaintenanceNotice? ->
                    updateNotice(notice = maintenanceNotice)
                }
            }

            launch {
                realDB.getMaintenance().collect { maintenance: AppMaintenance? ->
                    updateMaintenance(maintenance = maintenance)
                }
            }
        }
    }

    /**
     * This only ever sets the flag to true; nothing in this class clears it.
     */
    fun markMaintenanceNotified() {
        mutableState.update { it.copy(maintenanceNotified = true) }
    }

    /**
     * A null notice is ignored, so the previously received notice stays in state.
     */
    private fun updateNotice(notice: AppMaintenanceNotice?) {
        notice?.let { data ->
            mutableState.update { it.copy(maintenanceNotice = data) }
        }
    }

    private fun updateMaintenance(maintenance: AppMaintenance?) {
        maintenance?.let { data ->
            mutableState.update { it.copy(maintenance = data) }
        }
    }
}
