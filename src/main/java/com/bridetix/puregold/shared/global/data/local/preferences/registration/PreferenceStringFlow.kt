/*
 * Exposes a Preferences flow as a Flow of String?: each collect wraps the downstream collector in
 * a new PreferenceStringCollector.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceStringFlow(private val flow: Flow<Preferences>,
                           private val store: PreferencesRegistrationStore): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(PreferenceStringCollector(collector,store))
    }
}
