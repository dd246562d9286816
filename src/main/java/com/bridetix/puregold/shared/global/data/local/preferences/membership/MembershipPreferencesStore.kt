/*
 * Caches the latest loyalty card details response in a preferences DataStore under a single key,
 * as JSON that is encrypted before writing. observeMembership turns each store snapshot back into
 * the response, or into null when the key is absent. saveLoyaltyCardDetails overwrites that entry
 * and clearMembership deletes it, and both changes reach active observers. IO errors while reading
 * produce an empty snapshot and so null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.membership

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
import crypto.CryptoManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class MembershipPreferencesStore(
    private val dataStore: DataStore<Preferences>,
    private val cryptoManager: CryptoManager,
    private val json: Json,
) : MembershipPreferences {
    private object MembershipCacheKeys {
        val membershipCacheKey: Preferences.Key<String> = stringPreferencesKey("membership_cache")
    }

    override fun observeMembership(): Flow<GetLoyaltyCardDetailsResponse?> =
        dataStore.data
            .catch { throwable ->
                if (throwable is IOException) {
                    emit(emptyPreferences())
                } else {
                    // Other store failures are rethrown and end the flow. Decoding errors in the
                    // map below happen after this catch, so it does not handle them.
                    throw throwable
                }
            }
            .map { preferences ->
                val cachedMembership = preferences[MembershipCacheKeys.membershipCacheKey]
                    .orEmpty()

                if (cachedMembership.isEmpty()) return@map null

                // decrypt can return null, and orEmpty turns that into the empty case that
                // triggers the fallback below.
                val decryptedMembership = cryptoManager.decrypt(cachedMembership).orEmpty()
                val readableMembership = if (decryptedMembership.isNotEmpty()) {
                    decryptedMembership
                } else {
                    cachedMembership
                }

                // Malformed text throws here and ends the collector's flow, because this step runs
                // after the catch.
                json.decodeFromString<GetLoyaltyCardDetailsResponse?>(readableMembership)
            }

    override suspend fun saveLoyaltyCardDetails(response: GetLoyaltyCardDetailsResponse) {
        // Encoding and encryption run inside the edit transform, so the new encrypted value
        // replaces the previous details in one store update.
        dataStore.edit { preferences ->
            val encryptedMembership = json
                .encodeToString(response)
                .let(cryptoManager::encrypt)

            preferences[MembershipCacheKeys.membershipCacheKey] = encryptedMembership
        }
    }

    override suspend fun clearMembership() {
        dataStore.edit { preferences ->
            preferences.remove(MembershipCacheKeys.membershipCacheKey)
        }
    }
}
