/*
 * Exposes a Preferences flow as a Flow of MobileNoModel?: each collect wraps the downstream
 * collector in a new MobileNoCollector, giving one value per upstream snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileNoFlow(private val flow: Flow<Preferences>,
                   private val store: PreferencesRegistrationStore): Flow<MobileNoModel?> {
    override suspend fun collect(collector: FlowCollector<MobileNoModel?>) {
        flow.collect(MobileNoCollector(collector,store))
    }
}
