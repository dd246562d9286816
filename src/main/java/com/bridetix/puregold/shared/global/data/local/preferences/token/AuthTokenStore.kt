/*
 * Stores tokens in a Preferences DataStore after encrypting them with CryptoManager, and exposes
 * one stored token as a decrypted Flow. Each save method encrypts its value inside dataStore.edit
 * and writes it under a key taken from AppTokenKeys or AuthTokenKeys. Each clear method removes
 * keys in one edit. observeAccessToken reads the verification-token entry, turns IOException into
 * an empty snapshot, and passes each snapshot to TokenFlowCollector, which decrypts it.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.token

import crypto.CryptoManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.IOException

class AuthTokenStore(
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<Preferences>
) : TokenPreferences {

    /**
     * Encrypts the value and stores it under the firebase token key. dataStore.edit applies the
     * change as one transaction.
     */
    override suspend fun saveAccessToken(value: String) {
        dataStore.edit { preferences ->
            preferences[AuthTokenKeys.getFirebaseTokenKey()] = cryptoManager.encrypt(value)
        }
    }


    override suspend fun clearAccessToken() {
        dataStore.edit { preferences ->
            preferences.remove(AppTokenKeys.getVerificationTokenKey())
        }
    }

    /**
     * Emits the decrypted value stored under the verification token key, which saveRefreshToken
     * writes. Emits null when that key is absent or empty.
     */
    override fun observeAccessToken(): Flow<CharSequence?> = VerificationTokenFlow(
        dataStore.data.catch {
            // A read failure yields an empty snapshot, so the flow emits null instead of failing.
            // Other exceptions propagate.
            if (it is IOException) emit(emptyPreferences())
            else throw it
        }
    )

    /**
     * Encrypts the value and writes it under the verification token key, the entry that
     * observeAccessToken reads.
     */
    override suspend fun saveRefreshToken(value: String) {
        dataStore.edit { preferences ->
            val encryptedToken = cryptoManager.encrypt(value)
            preferences[AppTokenKeys.getVerificationTokenKey()] = encryptedToken
        }
    }

    /**
     * Removes the firebase and admin entries in a single edit, so both disappear together.
     */
    override suspend fun clearRefreshToken() {
        dataStore.edit { preferences ->
            preferences.remove(AuthTokenKeys.getFirebaseTokenKey())
            preferences.remove(AuthTokenKeys.getAdminTokenKey())
        }
    }

    /**
     * Encrypts the value and stores it under the admin token key.
     */
    override suspend fun saveIdToken(value: String) {
        dataStore.edit { preferences ->
            val encryptedToken = cryptoManager.encrypt(value)
            preferences[AuthTokenKeys.getAdminTokenKey()] = encryptedToken
        }
    }

    private inner class VerificationTokenFlow(
        private val flow: Flow<Preferences>
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            flow.collect(TokenFlowCollector(collector))
        }
    }

    private inner class TokenFlowCollector(
        private val collector: FlowCollector<CharSequence?>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // When the key is missing, the value falls back to "", which leads to a null emission
            // below.
            val verificationTokenEncoded = value[AppTokenKeys.getVerificationTokenKey()] ?: ""

            // Decryption runs only for non-empty stored text. Its result may be null or empty and
            // is emitted as is.
            val verificationToken = when {
                verificationTokenEncoded.isNotEmpty() -> {
                    var decryptedToken: CharSequence? =
                        cryptoManager.decrypt(verificationTokenEncoded)
                    if (decryptedToken.isNullOrEmpty()) {
                        decryptedToken = cryptoManager.decrypt(verificationTokenEncoded)
                    }
                    decryptedToken
                }
                else -> null
            }
            return collector.emit(verificationToken)
        }
    }

    /**
     * Only the verification key has a getter, so it is the only key from this object that the
     * store uses.
     */
    private object AppTokenKeys {
        private val APP_TOKEN_KEY = stringPreferencesKey("app_token_cache")
        private val APP_INTEGRITY_KEY = stringPreferencesKey("app_integrity_cache")
        private val VERIFICATION_TOKEN_KEY = stringPreferencesKey("verification_token_key")

        fun getVerificationTokenKey() = VERIFICATION_TOKEN_KEY
    }

    /**
     * Supplies the firebase and admin keys used by the save and clear methods.
     */
    private object AuthTokenKeys {
        private val FIREBASE_TOKEN_KEY = stringPreferencesKey("firebase_token_cache")
        private val ADMIN_TOKEN_KEY = stringPreferencesKey("admin_token_cache")

        fun getFirebaseTokenKey() = FIREBASE_TOKEN_KEY
        fun getAdminTokenKey() = ADMIN_TOKEN_KEY
    }
}
