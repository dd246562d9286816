/*
 * Exposes a Preferences flow as a Flow of PasswordModel?: each collect wraps the downstream
 * collector in a new PasswordCollector, giving one value per upstream snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PasswordFlow(private val flow: Flow<Preferences>,
                   private val store: PreferencesRegistrationStore): Flow<PasswordModel?> {
    override suspend fun collect(collector: FlowCollector<PasswordModel?>) {
        flow.collect(PasswordCollector(collector,store))
    }
}
