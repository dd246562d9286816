/*
 * Reads the KYC transaction id entry from each Preferences snapshot, decrypts it, decodes it as a
 * JSON string and emits one String?, possibly null, per snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class PreferenceStringCollector(private val collector: FlowCollector<String?>,
                                private val store: PreferencesRegistrationStore): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceKey = PreferencesRegistrationStore.RegistrationCacheKeys.kycTransactionIdKey
        // Only kycTransactionIdKey is read, although the class name is generic; a missing entry or
        // empty value emits null.
        val encryptedKey = value[preferenceKey] ?: ""
        val result: String? = if(encryptedKey.isNotEmpty()) {
            // The text must be a JSON string literal, so a decoded value of "\"abc\"" yields abc,
            // and JSON null yields null.
            val decryptedKey = store.cryptoManager.decrypt(encryptedKey) ?: ""
            // Falls back to the stored value when decryption yields nothing
            if (decryptedKey.isEmpty()) store.json.decodeFromString<String?>(encryptedKey)
            else store.json.decodeFromString<String?>(decryptedKey)
        } else null
        collector.emit(result)
    }
}
