/*
 * Turns each Preferences snapshot into a Means value: it reads the means entry, decrypts it
 * through the store's cryptoManager, decodes the JSON with the store's json and emits exactly one
 * result, possibly null, per snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class MeansCollector(private val collector: FlowCollector<Means?>,
                     private val store: PreferencesRegistrationStore): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceKey = PreferencesRegistrationStore.RegistrationCacheKeys.meansInfoKey
        // A missing entry and a stored empty string both become "" here and end as a null
        // emission.
        val encryptedKey = value[preferenceKey] ?: ""
        val meansInformation: Means? = if(encryptedKey.isNotEmpty()) {
            // A null from decrypt is handled like an empty result; a decoding exception propagates
            // out of emit.
            val decryptedKey = store.cryptoManager.decrypt(encryptedKey) ?: ""
            // Falls back to the stored value when decryption yields nothing
            if (decryptedKey.isEmpty()) store.json.decodeFromString<Means?>(encryptedKey)
            else store.json.decodeFromString<Means?>(decryptedKey)

        } else {
            null
        }
        collector.emit(meansInformation)
    }
}
