/*
 * Opens the preferences store in the Context's files directory, taking an untyped argument.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun createDataStore(context: Any?): DataStore<Preferences> {
    // Any non-Context input, including null, throws IllegalArgumentException.
    require(context is Context) {"Context object is required."}

    return PreferencesStoreFactory.createStore {
        context.filesDir.resolve("app.preferences_pb").absolutePath
    }
}
