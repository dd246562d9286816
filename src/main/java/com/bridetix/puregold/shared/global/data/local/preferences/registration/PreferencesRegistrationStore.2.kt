package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Exposes the personal-info and PEP records kept in DataStore as flows, each stored as encrypted
 * or plain JSON.
 */
class PreferencesRegistrationStore(
    private val preferences: DataStore<Preferences>,
    private val json: Json,

    private val cryptoManager: CryptoManager
) {
    val personalInfo = preferences.data
        .catch { exception ->
            if (exception is IOException) {
                // A read failure yields empty preferences, so collectors get null instead of a
                // terminated flow.
                emit(emptyPreferences())
            } else {
                // Anything other than IOException still ends the flow with that error.
                throw exception
            }
        }
        .map { preference ->
            val personalInfoStore = preference[RegistrationCacheKeys.personalDetailKey] ?: ""

            var decrypt: String = ""
            if(personalInfoStore.isNotEmpty()) {
                // A null result from decrypt is treated the same as an empty one.
                decrypt = cryptoManager.decrypt(personalInfoStore) ?: ""

                // Falls back to the stored value when it cannot be decrypted
                if (decrypt.isEmpty()) {
                    // Used when decryption gives nothing, so a value stored as plain JSON still
                    // parses; a value that is neither decrypts nor parses throws here.
                    json.decodeFromString<PersonalInfo?>(personalInfoStore)
                } else {
                    json.decodeFromString<PersonalInfo?>(decrypt)
                }
            } else {
                // No stored value, or an empty one, emits null.
                null
            }

        }

    val pep = preferences.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preference ->
            val pepStore = preference[RegistrationCacheKeys.pepKey] ?: ""

            var decrypt: String = ""
            if(pepStore.isNotEmpty()) {
                // Same decrypt-then-fallback rule as personalInfo, applied to the PEP key.
                decrypt = cryptoManager.decrypt(pepStore) ?: ""

                // Falls back to the stored value when it cannot be decrypted
                if (decrypt.isEmpty()) {
                    json.decodeFromString<Pep?>(pepStore)
                } else {
                    json.decodeFromString<Pep?>(decrypt)
                }
            } else {
                null
            }

        }
}
