/*
 * Saves a load request and its receipt as JSON strings, each under its own key of one Preferences
 * DataStore, and reads each back as a Flow of the decoded model. Saves encode with the injected
 * Json inside dataStore.edit, and reads decode every DataStore snapshot with the same Json, so
 * writes and reads need a compatible configuration. The two observe methods follow one pattern and
 * share nothing but the DataStore.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.jaldetia

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JaldeTiaPreferencesStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
): JaldeTiaPreferences {

    private object JaldeTiaKeys{

        /**
         * Stored data is found by these key names. Renaming one makes earlier saved values
         * unreadable.
         */
        val jaldeTiaKey = stringPreferencesKey("load_purchase_key")

        /**
         * Kept apart from jaldeTiaKey, so saving or reading the receipt never touches the load
         * request.
         */
        val receiptKey = stringPreferencesKey("load_purchase_receipt_key")

    }

    override suspend fun saveJaldeTiaReceipt(jaldeTiaReceiptModel: JaldeTiaReceiptModel) {
        // Each save replaces the single stored value for its key.
        dataStore.edit { pref ->

            val convertToJson = json.encodeToString(
                jaldeTiaReceiptModel
            )

            // Encoding runs inside the edit block, so if serialization throws, the edit is
            // abandoned and the stored value stays as it was.
            pref[JaldeTiaKeys.receiptKey] = convertToJson

        }
    }

    override suspend fun saveJaldeTia(jaldeTiaModel: JaldeTiaModel) {
        dataStore.edit { pref ->

            val convertToJson = json.encodeToString(
                jaldeTiaModel
            )

            // This write has the same single-key replace as the receipt save, and the receipt
            // entry is left as it is.
            pref[JaldeTiaKeys.jaldeTiaKey] = convertToJson


        }
    }

    /**
     * Every DataStore snapshot emits, so a change to the receipt key also re-emits the current
     * load request.
     */
    override fun observeJaldeTia(): Flow<JaldeTiaModel?> {
        return dataStore.data.catch { error ->
            if (error is IOException) {
                // A read failure becomes an empty snapshot, so observers get null instead of an
                // error. Any other exception still ends the flow.
                emit(value = emptyPreferences())
            } else {
                throw error
            }
        }.map { pref ->
            val jsonString = pref[JaldeTiaKeys.jaldeTiaKey] ?: ""

            // A missing key maps to "" and then to null. The catch above covers only the upstream
            // read, so an exception from decoding here reaches the collector.
            if (jsonString.isNotEmpty()) {
                // The type is decoded as nullable, so a stored JSON null also yields null rather
                // than an error.
                json.decodeFromString<JaldeTiaModel?>(jsonString)
            } else {
                null
            }
        }
    }

    /**
     * Mirrors observeJaldeTia, reading receiptKey instead.
     */
    override fun observeJaldeTiaReceipt(): Flow<JaldeTiaReceiptModel?> {
        return dataStore.data.catch { error ->
            if (error is IOException) {
                emit(value = emptyPreferences())
            } else {
                throw error
            }
        }.map { pref ->
            val jsonString = pref[JaldeTiaKeys.receiptKey] ?: ""

            if (jsonString.isNotEmpty()) {
                json.decodeFromString<JaldeTiaReceiptModel?>(jsonString)
            } else {
                null
            }
        }
    }
}
