/*
 * Exposes a Preferences flow as a Flow of Means?: each collect feeds the upstream through a new
 * MeansCollector, so one value comes out per snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeansFlow(private val flow: Flow<Preferences>,
                private val store: PreferencesRegistrationStore): Flow<Means?> {
    override suspend fun collect(collector: FlowCollector<Means?>) {
        flow.collect(MeansCollector(collector,store))
    }
}
