/*
 * On an IOException, emits emptyPreferences, a snapshot with no keys that PasswordCollector would
 * turn into null; any other throwable is rethrown unchanged.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class PasswordFlowErrorHandler {
     suspend operator fun invoke(collector: FlowCollector<Preferences>,e: Throwable) {
        when(e){
            is IOException -> collector.emit(emptyPreferences())
            else -> throw e
        }
    }
}
