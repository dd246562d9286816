/*
 * Every getter returns a StateFlow, so a caller can read the latest value at once through value,
 * or collect the flow to react to changes.
 */
package app.telemetry

import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenance
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenanceNotice
import com.bridetix.puregold.shared.global.data.model.realdb.HomeFeatureStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's remote config values: the maintenance state and notice, the API credentials (user and
 * pass) and the home feature flags, each null until read.
 */
interface ConfigSource {
    fun getMaintenance(): StateFlow<AppMaintenance?>

    fun getNotice(): StateFlow<AppMaintenanceNotice?>

    /**
     * Both credentials travel in one Pair, so they always change as a unit.
     */
    fun getCredentials(): StateFlow<Pair<String, String>?>

    fun getFeatures(): StateFlow<HomeFeatureStatus?>
}
