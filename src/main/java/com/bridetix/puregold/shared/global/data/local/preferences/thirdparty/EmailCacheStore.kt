/*
 * Exposes the cached third-party registration model, stored as one JSON string in a Preferences
 * DataStore, as a Flow. Reads pass through three stages: dataStore.data is wrapped in a catch for
 * IOException, EmailCacheFlow takes that wrapped flow, and EmailCacheFlowCollector decodes each
 * Preferences snapshot and forwards the model or null downstream.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.thirdparty

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.RegisterThirdPartyAccountModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.json.Json
import java.io.IOException

class EmailCacheStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : ThirdPartyPreferences {

    private object EmailCacheKeys {
        /**
         * The single entry holding the JSON-encoded model.
         */
        val EMAIL_CACHE_KEY = stringPreferencesKey("email_cache")
    }

    /**
     * Retrieves and decodes the cached [RegisterThirdPartyAccountModel] from DataStore.
     *
     * Returns `null` if no data is stored or if the stored value is empty.
     *
     * @return [Flow] emitting the decoded model or `null` if not available.
     */
    override fun observeThirdParty(): Flow<RegisterThirdPartyAccountModel?> = EmailCacheFlow(
        dataStore.data.catch {
            // A read failure becomes an empty snapshot, so observers get null instead of an error.
            // Other exceptions are rethrown.
            if (it is IOException) emit(emptyPreferences())
            else throw it
        }
    )

    private inner class EmailCacheFlowCollector(
        private val collector: FlowCollector<RegisterThirdPartyAccountModel?>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val emailEncoded = value[EmailCacheKeys.EMAIL_CACHE_KEY] ?: ""

            // A missing key and an empty string both become "" and give null without decoding.
            // Malformed JSON throws from decodeFromString, and the upstream catch does not cover
            // that.
            val email = if (emailEncoded.isNotEmpty()) {
                json.decodeFromString<RegisterThirdPartyAccountModel?>(
                    emailEncoded
                )
            }
            else null

            return collector.emit(email)
        }
    }

    private inner class EmailCacheFlow(
        private val flow: Flow<Preferences>
    ) : Flow<RegisterThirdPartyAccountModel?> {
        /**
         * Every upstream snapshot produces exactly one downstream emission, in the same order.
         */
        override suspend fun collect(
            collector: FlowCollector<RegisterThirdPartyAccountModel?>
        ) = flow.collect(
            EmailCacheFlowCollector(collector)
        )
    }
}
