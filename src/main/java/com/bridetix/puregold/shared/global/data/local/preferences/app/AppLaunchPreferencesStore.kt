/*
 * Keeps one AppLaunchModel as plain JSON text under a single string key of a Preferences
 * DataStore. Saving encodes the whole model with the model's serializer, and observing decodes
 * that key each time the store emits.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.AppLaunchModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class AppLaunchPreferencesStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : AppLaunchPreferences {

    private object PreferenceKeys {

        /**
         * The whole model sits under this one key, so changing a field means saving the full model
         * again.
         */
        val key = stringPreferencesKey("app_launch_settings")

    }

    override fun observeAppLaunch(): Flow<AppLaunchModel?> {

        // Emits again on any change to this DataStore, decoding the model anew even when another
        // key changed.
        return dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    // A read failure is treated as an empty store, so observers get null instead
                    // of the flow terminating; any other exception still propagates.
                    emit(emptyPreferences())
                } else throw exception
            }
            .map { preferences ->

                val model = preferences[PreferenceKeys.key] ?: ""

                if (model.isNotEmpty()){
                    // A stored "null" string decodes to null, but malformed JSON throws and ends
                    // the flow, since the catch above sits upstream of this map.
                    json.decodeFromString(AppLaunchModel.serializer().nullable, model)
                } else null
            }
    }

    /**
     * The whole model is stored as one JSON string under a single key, replacing any previous
     * value.
     */
    override suspend fun saveAppLaunch(preferences: AppLaunchModel) {

        dataStore.edit {
            // Written with the non-null serializer, so this save never stores the text "null",
            // though the nullable decode above would accept it.
            it[PreferenceKeys.key] = json.encodeToString(AppLaunchModel.serializer(), preferences)
        }
    }


}
