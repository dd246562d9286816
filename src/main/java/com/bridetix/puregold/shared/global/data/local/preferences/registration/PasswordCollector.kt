/*
 * Turns each Preferences snapshot into a PasswordModel: it reads the password entry, decrypts it
 * through the store's cryptoManager, decodes the JSON with the store's json and emits one result,
 * possibly null, per snapshot.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class PasswordCollector(private val collector: FlowCollector<PasswordModel?>,
                        private val store: PreferencesRegistrationStore): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val preferenceKey = PreferencesRegistrationStore.RegistrationCacheKeys.passwordKey
        // A missing entry and a stored empty string both become "" here, so either case emits
        // null.
        val encryptedKey = value[preferenceKey] ?: ""
        val password: PasswordModel? = if(encryptedKey.isNotEmpty()) {
            // A null from decrypt is handled like an empty result; a decoding exception propagates
            // out of emit.
            val decryptedKey = store.cryptoManager.decrypt(encryptedKey) ?: ""
            // Falls back to the stored value when decryption yields nothing
            if (decryptedKey.isEmpty()) store.json.decodeFromString<PasswordModel?>(encryptedKey)
            else store.json.decodeFromString<PasswordModel?>(decryptedKey)

        } else {
            null
        }
        collector.emit(password)
    }
}
