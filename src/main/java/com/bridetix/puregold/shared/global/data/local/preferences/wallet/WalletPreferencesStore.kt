/*
 * Keeps wallet details as one encrypted JSON string under a single DataStore key. Saving
 * serializes the model with the injected Json and passes the text through CryptoManager.encrypt.
 * Observing reverses this on every DataStore snapshot, and clearing removes the key. The three
 * methods share only the DataStore and the key, so reads need the same Json and CryptoManager
 * setup that was used to write.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.wallet

import crypto.CryptoManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class WalletPreferencesStore(
    private val cryptoManager: CryptoManager, // Injected to handle encryption and decryption
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : WalletPreferences {

    /**
     * Suspends until the removal is written, after which observeWallet emits null.
     */
    override suspend fun clearWallet() {
        // Removes only the wallet entry; other keys in the same store are left untouched.
        dataStore.edit { prefs -> prefs.remove(WalletKeys.walletDetailsKey) }
    }

    /**
     * Emits null when the key is absent or holds an empty string. Only IOException from reading is
     * mapped to empty preferences, which also yields null; other errors end the flow.
     */
    override fun observeWallet(): Flow<PWalletDetailsModel?> = dataStore.data
        .catch { error ->
            if (error is IOException) {
                // On an IO error, return an empty Preferences object.
                emit(emptyPreferences())
            } else {
                // Re-throw the exception if it's not an IOException.
                throw error
            }
        }.map { prefs ->

            prefs[WalletKeys.walletDetailsKey]
                ?.takeIf { it.isNotEmpty() }
                ?.let { encryptedValue ->
                    // Decrypt the value using the crypto manager.
                    val decryptedValue = cryptoManager.decrypt(encryptedValue) ?: ""
                    // An empty or null decrypt result is treated as a value saved without
                    // encryption, so the stored string itself is parsed as JSON; a value that is
                    // neither decryptable nor valid JSON makes decoding throw into the flow.
                    if (decryptedValue.isEmpty()) {
                        // Decryption gave nothing, so decode the stored value directly.
                        json.decodeFromString(PWalletDetailsModel.serializer().nullable, encryptedValue)
                    } else json.decodeFromString(
                        PWalletDetailsModel.serializer().nullable, decryptedValue
                    )

                }
        }

    /**
     * Writes with the non-nullable serializer, while observeWallet decodes with its nullable form,
     * so a stored JSON null also reads back as null.
     */
    override suspend fun saveWalletDetails(model: PWalletDetailsModel) {
        // Serialization and encryption both run inside the edit block, so if either throws, the
        // edit is abandoned and the earlier value stays.
        dataStore.edit { prefs ->
            val serialized =
                json.encodeToString(PWalletDetailsModel.serializer(), model) // Serialize the model to a JSON string
            // Only the encrypted form is kept under this key, replacing any earlier wallet
            // details.
            prefs[WalletKeys.walletDetailsKey] =
                cryptoManager.encrypt(serialized) // Encrypt the JSON string before saving
        }
    }

    /**
     * Private, so only this store reads or writes the wallet key.
     */
    private object WalletKeys {
        /**
         * The stored key name: renaming it leaves earlier wallet details unreadable, and
         * clearWallet would no longer remove them.
         */
        val walletDetailsKey = stringPreferencesKey("pwallet_detail_cache")
    }
}
