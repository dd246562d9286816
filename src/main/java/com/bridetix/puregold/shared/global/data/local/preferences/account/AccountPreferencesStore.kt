/*
 * Persists two objects in a Preferences DataStore. Each save serializes with the given Json,
 * encrypts with CryptoManager and writes one string key, and each observe maps the store's data
 * back through decrypt and decode. clearAccount removes both keys in one edit, so observers of
 * either then get null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.account

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import crypto.CryptoManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the customer account and the ID-benefit prompt as encrypted JSON, each under its own key.
 */
class AccountPreferencesStore(
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : AccountPreferences {
    /**
     * The keys name entries in the DataStore passed in; renaming one leaves data saved earlier
     * unread.
     */
    private object AccountCacheKeys {
        val customerAccountKey: Preferences.Key<String> = stringPreferencesKey("customer_account_cache")
        val checkIdBenefitKey: Preferences.Key<String> = stringPreferencesKey("check_id_benefit_cache")
    }

    /**
     * Saving null writes the JSON text "null" encrypted, which reads back as null, while
     * clearAccount removes the key itself.
     */
    override suspend fun saveCustomerAccount(response: GetCustomerAccountResponse?) {
        dataStore.edit { preferences ->
            preferences[AccountCacheKeys.customerAccountKey] =
                cryptoManager.encrypt(json.encodeToString(response))
        }
    }

    /**
     * Emits on every DataStore change, including changes to the other key, decrypting and decoding
     * again each time.
     */
    override fun observeCustomerAccount(): Flow<GetCustomerAccountResponse?> =
        observe(AccountCacheKeys.customerAccountKey) { json.decodeFromString<GetCustomerAccountResponse?>(it) }

    override suspend fun saveCheckIDBenefit(benefit: CheckIDBenefitResponse?) {
        dataStore.edit { preferences ->
            preferences[AccountCacheKeys.checkIdBenefitKey] =
                cryptoManager.encrypt(json.encodeToString(benefit))
        }
    }

    override fun observeCheckIDBenefit(): Flow<CheckIDBenefitResponse?> =
        observe(AccountCacheKeys.checkIdBenefitKey) { json.decodeFromString<CheckIDBenefitResponse?>(it) }

    override suspend fun clearAccount() {
        dataStore.edit { preferences ->
            preferences.remove(AccountCacheKeys.customerAccountKey)
            preferences.remove(AccountCacheKeys.checkIdBenefitKey)
        }
    }

    // A missing or empty entry gives null; text that does not decrypt is read as plain JSON.
    private fun <T> observe(key: Preferences.Key<String>, decode: (String) -> T?): Flow<T?> =
        dataStore.data
            .catch { throwable ->
                if (throwable is IOException) emit(emptyPreferences()) else throw throwable
            }
            .map { preferences ->
                val cached = preferences[key].orEmpty()
                // A read IOException has already become empty preferences, so it lands here as
                // null as well.
                if (cached.isEmpty()) return@map null
                val decrypted = cryptoManager.decrypt(cached).orEmpty()
                // Decode errors are not caught, since catch sits upstream of map; malformed JSON
                // ends the flow with the exception.
                decode(decrypted.ifEmpty { cached })
            }
}
