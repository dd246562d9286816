/*
 * Builds a Preferences DataStore from a caller-supplied path string, which is converted to an okio
 * path.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

object PreferencesStoreFactory {

    /**
     * producePath runs inside produceFile, so the path is computed only when DataStore asks for
     * its file.
     */
    fun createStore(producePath: () -> String): DataStore<Preferences> =
        PreferenceDataStoreFactory.createWithPath(
            produceFile = { producePath().toPath() }
        )

}
