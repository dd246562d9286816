/*
 * KeyValueCacheStore implements the interface and keeps a Preferences DataStore and a Json
 * instance, both given through its constructor and held privately.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.serialization.json.Json

/**
 * The key-value cache the preferences module binds and the KYC repository is handed; no caller
 * reads or writes through it yet, so it has no members.
 */
interface KeyValueCache

class KeyValueCacheStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : KeyValueCache
