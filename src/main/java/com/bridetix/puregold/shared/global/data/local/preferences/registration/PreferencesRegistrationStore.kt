package com.bridetix.puregold.shared.global.data.local.preferences.registration

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.json.Json

/**
 * Reads four registration entries, each kept as a JSON string that is normally encrypted. The four
 * getters share one rule: missing or empty yields null, otherwise decrypt, and fall back to the
 * raw text when decryption gives nothing.
 */
class PreferencesRegistrationStore(
    private val cryptoManager: CryptoManager,
    private val json: Json,
) {

    /**
     * Each getter is cold and re-reads the store per collector; every Preferences update emits
     * again even when this key is unchanged, so collectors may see repeated equal values.
     */
    val getId = IdVerificationFlow(
        background.data.catch {
            if (it is IOException) {
                // Only IOException is swallowed: the flow then emits one empty Preferences, so
                // every getter below yields null instead of failing. Any other error, including
                // cancellation, is rethrown so it is not hidden.
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    val getCitizenship = CitizenshipFlow(
        background.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    val getAddress = AddressFlow(
        background.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    val getEmailReferral = EmailReferralFlow(
        background.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    /**
     * A hand-written Flow that maps each Preferences snapshot to one IdVerification?; it emits
     * exactly one value per upstream snapshot and never filters.
     */
    class IdVerificationFlow(
        private val upstream: Flow<Preferences>,
        private val store: PreferencesRegistrationStore,
    ) : Flow<IdVerification?> {
        override suspend fun collect(collector: FlowCollector<IdVerification?>) {
            // Collection runs in the caller's coroutine, so decryption and JSON parsing happen on
            // whatever dispatcher the collector uses.
            upstream.collect(
                IdVerificationCollector(collector, store),
            )
        }

        class IdVerificationCollector(
            private val collector: FlowCollector<IdVerification?>,
            private val store: PreferencesRegistrationStore,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.instance.idVerificationKey
                // A missing key and an empty stored string are both read as "no value" and emit
                // null, so clearing an entry can be done by writing "".
                val encryptedData = value[preference] ?: ""
                val data: IdVerification? = if (encryptedData.isNotEmpty()) {
                    // A null result from decrypt is folded into "" so the fallback below treats it
                    // like an empty decryption; if decrypt itself throws, the exception escapes
                    // this emit and ends collection of the flow.
                    val decryptedData = store.cryptoManager.decrypt(encryptedData) ?: ""
                    // When decryption yields nothing, the stored text is parsed as is.
                    if (decryptedData.isEmpty()) {
                        // A string that is neither decryptable nor valid JSON for IdVerification
                        // makes decodeFromString throw, and that error reaches the downstream
                        // collector rather than becoming null.
                        store.json.decodeFromString<IdVerification?>(encryptedData)
                    } else {
                        store.json.decodeFromString<IdVerification?>(decryptedData)
                    }
                } else {
                    // Emitting null rather than skipping lets collectors tell "no data stored"
                    // apart from "not loaded yet".
                    null
                }
                collector.emit(data)
            }
        }
    }

    /**
     * Same shape as IdVerificationFlow, reading citizenshipKey; a change to the decrypt-or-raw
     * rule must be kept in step across all four flows.
     */
    class CitizenshipFlow(
        private val upstream: Flow<Preferences>,
        private val store: PreferencesRegistrationStore,
    ) : Flow<Citizenship?> {
        override suspend fun collect(collector: FlowCollector<Citizenship?>) {
            upstream.collect(
                CitizenshipCollector(collector, store),
            )
        }

        class CitizenshipCollector(
            private val collector: FlowCollector<Citizenship?>,
            private val store: PreferencesRegistrationStore,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.instance.citizenshipKey
                val encryptedData = value[preference] ?: ""
                val data: Citizenship? = if (encryptedData.isNotEmpty()) {
                    val decryptedData = store.cryptoManager.decrypt(encryptedData) ?: ""
                    // When decryption yields nothing, the stored text is parsed as is.
                    if (decryptedData.isEmpty()) {
                        store.json.decodeFromString<Citizenship?>(encryptedData)
                    } else {
                        store.json.decodeFromString<Citizenship?>(decryptedData)
                    }
                } else {
                    null
                }
                collector.emit(data)
            }
        }
    }

    /**
     * Same shape as IdVerificationFlow, reading addressDetailKey.
     */
    class AddressFlow(
        private val upstream: Flow<Preferences>,
        private val store: PreferencesRegistrationStore,
    ) : Flow<Address?> {
        override suspend fun collect(collector: FlowCollector<Address?>) {
            upstream.collect(
                AddressCollector(collector, store),
            )
        }

        class AddressCollector(
            private val collector: FlowCollector<Address?>,
            private val store: PreferencesRegistrationStore,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.instance.addressDetailKey
                val encryptedData = value[preference] ?: ""
                val data: Address? = if (encryptedData.isNotEmpty()) {
                    val decryptedData = store.cryptoManager.decrypt(encryptedData) ?: ""
                    // When decryption yields nothing, the stored text is parsed as is.
                    if (decryptedData.isEmpty()) {
                        store.json.decodeFromString<Address?>(encryptedData)
                    } else {
                        store.json.decodeFromString<Address?>(decryptedData)
                    }
                } else {
                    null
                }
                collector.emit(data)
            }
        }
    }

    /**
     * Same shape as IdVerificationFlow, reading emailReferralKey.
     */
    class EmailReferralFlow(
        private val upstream: Flow<Preferences>,
        private val store: PreferencesRegistrationStore,
    ) : Flow<EmailReferralModel?> {
        override suspend fun collect(collector: FlowCollector<EmailReferralModel?>) {
            upstream.collect(
                EmailReferralCollector(collector, store),
            )
        }

        class EmailReferralCollector(
            private val collector: FlowCollector<EmailReferralModel?>,
            private val store: PreferencesRegistrationStore,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.instance.emailReferralKey
                val encryptedData = value[preference] ?: ""
                val data: EmailReferralModel? = if (encryptedData.isNotEmpty()) {
                    val decryptedData = store.cryptoManager.decrypt(encryptedData) ?: ""
                    // When decryption yields nothing, the stored text is parsed as is.
                    if (decryptedData.isEmpty()) {
                        store.json.decodeFromString<EmailReferralModel?>(encryptedData)
                    } else {
                        store.json.decodeFromString<EmailReferralModel?>(decryptedData)
                    }
                } else {
                    null
                }
                collector.emit(data)
            }
        }
    }
}
