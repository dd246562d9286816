/*
 * Keeps one login response in a preferences DataStore as JSON encrypted on save and decrypted on
 * read. observeLogin emits the stored response, or null when nothing is stored. saveLogin replaces
 * the stored entry and clearLogin removes it, which makes observers emit null. If reading the
 * store fails with an IO error, observers also get null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.login

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import crypto.CryptoManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class LoginPreferencesStore(
    private val dataStore: DataStore<Preferences>,
    private val cryptoManager: CryptoManager,
    private val json: Json,
) : LoginPreferences {
    private object LoginCacheKeys {
        val loginCacheKey: Preferences.Key<String> = stringPreferencesKey("login_cache")
    }

    override fun observeLogin(): Flow<LoginResponse?> =
        dataStore.data
            .catch { throwable ->
                if (throwable is IOException) {
                    // A failed read counts as an empty store, so the map below yields null and the
                    // flow keeps going.
                    emit(emptyPreferences())
                } else {
                    throw throwable
                }
            }
            .map { preferences ->
                val cachedLogin = preferences[LoginCacheKeys.loginCacheKey]
                    .orEmpty()

                // A missing or empty entry means no cached login, so decryption and decoding are
                // skipped.
                if (cachedLogin.isEmpty()) return@map null

                val decryptedLogin = cryptoManager.decrypt(cachedLogin).orEmpty()
                // If decryption gives null or empty text, the stored string itself is parsed as
                // JSON, so a value saved without encryption still loads.
                val readableLogin = if (decryptedLogin.isNotEmpty()) {
                    decryptedLogin
                } else {
                    cachedLogin
                }

                json.decodeFromString<LoginResponse?>(readableLogin)
            }

    override suspend fun saveLogin(response: LoginResponse) {
        dataStore.edit { preferences ->
            val encryptedLogin = json
                .encodeToString(response)
                .let(cryptoManager::encrypt)

            preferences[LoginCacheKeys.loginCacheKey] = encryptedLogin
        }
    }

    override suspend fun clearLogin() {
        dataStore.edit { preferences ->
            preferences.remove(LoginCacheKeys.loginCacheKey)
        }
    }
}
