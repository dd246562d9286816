package com.bridetix.puregold.shared.global.data.local.preferences.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.VersionLoginModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * DataStore-backed [SessionPreferences] that keeps the [VersionLoginModel]
 * as a JSON string under a single preference key.
 * * @property json Used for encoding and parsing the stored string data.
 */
class DataStoreVersionLoginRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : SessionPreferences {

    /**
     * Holds the preference key under which the version/login model is stored.
     */
    private object VersionLoginKeys {
        // Private constant representing the specific storage location for version models
        private val VERSION_LOGIN_KEY: Preferences.Key<String> = stringPreferencesKey("version_login_state")

        // Accessor for the private key, exposed only to the internal implementation
        val versionLoginKey: Preferences.Key<String> get() = VERSION_LOGIN_KEY
    }

    /**
     * Observes the most recently cached Version/Login configuration as a reactive stream.
     * * The methodology follows a two-stage approach:
     * 1. Fail-Safe: Catches [IOException] and continues with empty [Preferences].
     * 2. Transformation: Maps the raw [String] to a domain [VersionLoginModel]
     * through [VersionLoginFlow].
     *
     * @return A cold flow emitting the current [VersionLoginModel], or null if the store is empty.
     */
    override fun observeVersionLogin(): Flow<VersionLoginModel?> {
        // Read failures are routed through VersionLoginErrorHandler, which must run before mapping
        // so the recovery value is Preferences.
        val rawFlow = dataStore.data.catch { exception ->
            with(VersionLoginErrorHandler) {
                handle(exception)
            }
        }

        // Each collection of the returned flow starts a fresh collection of rawFlow; nothing is
        // shared or cached between collectors.
        return VersionLoginFlow(rawFlow, this)
    }

    /**
     * Persists the [VersionLoginModel] to DataStore as a JSON string.
     *
     * @param model The data model containing the version and login requirements.
     */
    override suspend fun saveVersionLogin(model: VersionLoginModel) {
        // Overwrites any earlier model under the same key; it is not merged.
        dataStore.edit { preferences ->
            preferences[VersionLoginKeys.versionLoginKey] = json.encodeToString<VersionLoginModel>(model)
        }
    }

    /**
     * An intermediary [Flow] that maps raw DataStore preferences into domain objects.
     */
    private class VersionLoginFlow(
        private val upstream: Flow<Preferences>,
        private val store: DataStoreVersionLoginRepository
    ) : Flow<VersionLoginModel?> {
        override suspend fun collect(collector: FlowCollector<VersionLoginModel?>) {
            // Every Preferences snapshot from upstream produces exactly one emission downstream,
            // even when this key is unchanged.
            upstream.collect(VersionLoginCollector(collector, store))
        }

        private class VersionLoginCollector(
            private val downstream: FlowCollector<VersionLoginModel?>,
            private val store: DataStoreVersionLoginRepository
        ) : FlowCollector<Preferences> {
            /**
             * A stored string that is not valid JSON for VersionLoginModel makes decodeFromString
             * throw, ending the flow for that collector.
             */
            override suspend fun emit(value: Preferences) {

                // A missing or empty stored string maps to null
                val model = value[VersionLoginKeys.versionLoginKey]
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { storedString ->
                        store.json.decodeFromString<VersionLoginModel?>(storedString)
                    }
                downstream.emit(model)
            }
        }


    }

    /**
     * Extension on FlowCollector so the catch block can emit its fallback through the same
     * collector.
     */
    private object VersionLoginErrorHandler {
        suspend fun FlowCollector<Preferences>.handle(e: Throwable) {
            if (e is IOException) {
                // Swallows IOException by emitting empty preferences, which VersionLoginCollector
                // then maps to null.
                this.emit(emptyPreferences())
            } else {
                // Non-IO errors are rethrown unchanged to the downstream collector.
                throw e
            }
        }
    }


}
