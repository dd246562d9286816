/*
 * Keeps the sign-up and KYC answers in a Preferences DataStore. Each model is turned into JSON
 * text with kotlinx.serialization, encrypted by CryptoManager and written under its own string
 * key. Save methods run dataStore.edit to replace one key. The observe methods and the public flow
 * properties map every snapshot of dataStore.data back through decrypt and decode, giving null
 * when the key is absent. The nested Flow classes do the same work by hand with one collector per
 * subscription, reaching the codec and cipher through the internal json and cryptoManager fields;
 * a value only round-trips when read and write share key, serializer and CryptoManager.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

import crypto.CryptoManager

import java.io.IOException

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Holds no cache of its own, so every read comes from a DataStore snapshot and every write goes
 * straight to the DataStore. cryptoManager and json are internal rather than private because the
 * nested flow classes have no outer instance and reach them through their store reference.
 */
class PreferencesRegistrationStore(
    private val dataStore: DataStore<Preferences>,
    internal val cryptoManager: CryptoManager,
    internal val json: Json
): RegistrationPreferences {

    // Keys of the encrypted, JSON-encoded registration values
    internal object RegistrationCacheKeys {
        /**
         * The text of each key is the name the value is stored under on disk; changing it leaves
         * earlier saved values unreachable rather than migrated.
         */
        val citizenshipKey = stringPreferencesKey("citizenship_cache")
        val emailReferralKey = stringPreferencesKey("email_referral_cache")
        val passwordKey = stringPreferencesKey("password_cache")
        val mobileNoKey = stringPreferencesKey("mobile_no_key")
        /**
         * Written by saveReferralCode and read through observeCitizenshipStatus, so both sides of
         * that pair depend on this one key.
         */
        val kycTransactionIdKey = stringPreferencesKey("kyc_transaction_id_key")
        val idVerificationKey = stringPreferencesKey("id_verification_key")
        val personalDetailKey = stringPreferencesKey("personal_detail_key")
        val addressDetailKey = stringPreferencesKey("address_detail_key")
        val pepKey = stringPreferencesKey("pep_cache")
        val meansInfoKey = stringPreferencesKey("means_info_cache")
    }

    /**
     * catch turns any failure of dataStore.data into one empty snapshot, so the flow emits null
     * once and then completes. Errors thrown by decrypt or decodeFromString inside map sit below
     * catch and reach the collector. A new value is emitted on every DataStore change, including
     * changes to other keys.
     */
    override fun observePassword(): Flow<PasswordModel?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.passwordKey]?.let {
                    // Decrypts first and then decodes, the reverse of the order savePassword uses,
                    // because the stored text is the cipher text of the JSON.
                    json.decodeFromString(
                        deserializer = PasswordModel.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }
    /**
     * Same pipeline as observePassword, reading personalDetailKey with the PersonalInfo
     * serializer; an absent key gives null.
     */
    override fun observePersonalInfo(): Flow<PersonalInfo?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.personalDetailKey]?.let {
                    json.decodeFromString(
                        deserializer = PersonalInfo.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Reads citizenshipKey, which saveCitizenship writes; until the first save this emits null.
     */
    override fun observeCitizenship(): Flow<Citizenship?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.citizenshipKey]?.let {
                    json.decodeFromString(
                        deserializer = Citizenship.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Reads meansInfoKey with the Means serializer; a value written with a different serializer
     * fails here during decoding.
     */
    override fun observeMeans(): Flow<Means?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.meansInfoKey]?.let {
                    json.decodeFromString(
                        deserializer = Means.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Replaces any earlier citizenship in one edit transaction. edit suspends until the write
     * finishes, and every open observer of dataStore.data then receives the new snapshot.
     */
    override suspend fun saveCitizenship(citizenship: Citizenship) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.citizenshipKey] = cryptoManager.encrypt(
                json.encodeToString(Citizenship.serializer(), citizenship)
            )
        }
    }

    /**
     * The code is stored as a JSON string literal, so abc is encrypted as abc wrapped in double
     * quotes; a reader must decode with String.serializer() to get abc back.
     */
    override suspend fun saveReferralCode(referralCode: String) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.kycTransactionIdKey] = cryptoManager.encrypt(
                json.encodeToString(String.serializer(), referralCode)
            )
        }
    }

    /**
     * Reads addressDetailKey; a present but undecodable value throws to the collector instead of
     * producing null.
     */
    override fun observeAddress(): Flow<Address?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.addressDetailKey]?.let {
                    json.decodeFromString(
                        deserializer = Address.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }
    /**
     * Reads idVerificationKey with the same decrypt-then-decode order; getId reads the same key
     * with a different fallback.
     */
    override fun observeIdVerification(): Flow<IdVerification?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.idVerificationKey]?.let {
                    json.decodeFromString(
                        deserializer = IdVerification.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Reads pepKey; the pep property below decodes the same key with its own fallback rules.
     */
    override fun observePep(): Flow<Pep?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.pepKey]?.let {
                    json.decodeFromString(
                        deserializer = Pep.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Reads emailReferralKey, the key that saveEmailReferral fills.
     */
    override fun observeEmailReferral(): Flow<EmailReferralModel?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.emailReferralKey]?.let {
                    json.decodeFromString(
                        deserializer = EmailReferralModel.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Reads mobileNoKey; null until saveMobileNo has run at least once.
     */
    override fun observeMobileNo(): Flow<MobileNoModel?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.mobileNoKey]?.let {
                    json.decodeFromString(
                        deserializer = MobileNoModel.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }

    /**
     * Serialization happens before encryption. A failure in either throws out of the edit block,
     * and DataStore then leaves the stored snapshot unchanged.
     */
    override suspend fun savePassword(model: PasswordModel) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.passwordKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = PasswordModel.serializer(),
                        value = model
                    )
                )
        }
    }
    /**
     * Overwrites the whole PersonalInfo, with no field-level merge with the earlier value.
     */
    override suspend fun savePersonalInfo(info: PersonalInfo) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.personalDetailKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = PersonalInfo.serializer(),
                        value = info
                    )
                )
        }
    }

    /**
     * Same encode, encrypt and write sequence as savePassword, under meansInfoKey.
     */
    override suspend fun saveMeans(means: Means) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.meansInfoKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = Means.serializer(),
                        value = means
                    )
                )
        }
    }

    /**
     * Stores the address under addressDetailKey, where observeAddress and getAddress both read it.
     */
    override suspend fun saveAddress(address: Address) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.addressDetailKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = Address.serializer(),
                        value = address
                    )
                )
        }
    }

    /**
     * Writes idVerificationKey; observers of observeIdVerification and getId are both notified.
     */
    override suspend fun saveIdVerification(verification: IdVerification) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.idVerificationKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = IdVerification.serializer(),
                        value = verification
                    )
                )
        }
    }

    /**
     * Writes pepKey, which observePep and the pep property both read.
     */
    override suspend fun savePep(pep: Pep) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.pepKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = Pep.serializer(),
                        value = pep
                    )
                )
        }
    }

    /**
     * The KYC transaction id that saveReferralCode stores under kycTransactionIdKey.
     */
    override fun observeCitizenshipStatus(): Flow<String?> =
        PreferenceStringFlow(dataStore.data, this)

    /**
     * Replaces the stored mobile number model in a single transaction.
     */
    override suspend fun saveMobileNo(model: MobileNoModel) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.mobileNoKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = MobileNoModel.serializer(),
                        value = model
                    )
                )
        }
    }

    /**
     * Stores the email and referral model under emailReferralKey.
     */
    override suspend fun saveEmailReferral(model: EmailReferralModel) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.emailReferralKey] =
                cryptoManager.encrypt(
                    json.encodeToString(
                        serializer = EmailReferralModel.serializer(),
                        value = model
                    )
                )
        }
    }


    /**
     * Unlike the observe methods, this catch swallows only IOException, emitting one empty
     * snapshot that IdVerificationFlow turns into null; any other upstream error is rethrown to
     * the collector. The upstream is built once here, but each collect starts a fresh collection
     * of dataStore.data.
     */
    val getId = IdVerificationFlow(
        dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    /**
     * Same IOException-only handling as getId, feeding CitizenshipFlow.
     */
    val getCitizenship = CitizenshipFlow(
        dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    /**
     * Same IOException-only handling, feeding AddressFlow for addressDetailKey.
     */
    val getAddress = AddressFlow(
        dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    /**
     * Same IOException-only handling, feeding EmailReferralFlow for emailReferralKey.
     */
    val getEmailReferral = EmailReferralFlow(
        dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        },
        this@PreferencesRegistrationStore,
    )

    /**
     * A hand-written cold Flow. collect wraps the downstream collector in an
     * IdVerificationCollector and passes it to upstream, so every Preferences snapshot is
     * converted before it reaches the caller.
     */
    class IdVerificationFlow(
        private val upstream: Flow<Preferences>,
        private val store: PreferencesRegistrationStore,
    ) : Flow<IdVerification?> {
        override suspend fun collect(collector: FlowCollector<IdVerification?>) {
            upstream.collect(
                IdVerificationCollector(collector, store),
            )
        }

        class IdVerificationCollector(
            private val collector: FlowCollector<IdVerification?>,
            private val store: PreferencesRegistrationStore,
        ) : FlowCollector<Preferences> {
            /**
             * For each snapshot, a missing key and empty stored text both give null. Otherwise the
             * text is decrypted; if decrypt returns null or empty text, the stored text itself is
             * parsed as JSON. Example: an empty stored value gives null without calling decrypt,
             * while a decrypt result of null leaves decryptedData empty, so encryptedData is
             * decoded directly.
             */
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.idVerificationKey
                val encryptedData = value[preference] ?: ""
                val data: IdVerification? = if (encryptedData.isNotEmpty()) {
                    val decryptedData = store.cryptoManager.decrypt(encryptedData) ?: ""
                    // When decryption yields nothing, the stored text is parsed as is.
                    if (decryptedData.isEmpty()) {
                        // Decoding to the nullable type accepts the JSON literal null and yields
                        // null; malformed text throws from emit to the collector.
                        store.json.decodeFromString<IdVerification?>(encryptedData)
                    } else {
                        store.json.decodeFromString<IdVerification?>(decryptedData)
                    }
                } else {
                    null
                }
                // Emits on every upstream snapshot, even when this key is unchanged.
                collector.emit(data)
            }
        }
    }

    /**
     * Same wrapping as IdVerificationFlow, converting each snapshot into a Citizenship or null.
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
            /**
             * An absent or empty citizenshipKey gives null; otherwise decrypted text is decoded,
             * with a fallback to the stored text when decryption yields nothing.
             */
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.citizenshipKey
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
     * Wraps upstream so that each snapshot becomes an Address or null for the downstream
     * collector.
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
            /**
             * Same three cases as the citizenship collector: empty gives null, decryptable text is
             * decoded, and anything else is decoded as stored.
             */
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.addressDetailKey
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
     * Wraps upstream so that each snapshot becomes an EmailReferralModel or null.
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
            /**
             * Reads emailReferralKey with the same null, decrypt and fallback rules as the other
             * collectors.
             */
            override suspend fun emit(value: Preferences) {
                val preference = RegistrationCacheKeys.emailReferralKey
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

    /**
     * An eager property built at construction; like getId, it swallows only IOException. The if
     * expression is the map result, so absent or empty stored text gives null, and text that
     * decrypts to nothing is parsed as stored.
     */
    val personalInfo = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preference ->
            val personalInfoStore = preference[RegistrationCacheKeys.personalDetailKey] ?: ""

            // Starts empty so that a null from decrypt and an empty result take the same fallback
            // branch.
            var decrypt: String = ""
            if(personalInfoStore.isNotEmpty()) {
                decrypt = cryptoManager.decrypt(personalInfoStore) ?: ""

                // Falls back to the stored value when it cannot be decrypted
                if (decrypt.isEmpty()) {
                    json.decodeFromString<PersonalInfo?>(personalInfoStore)
                } else {
                    json.decodeFromString<PersonalInfo?>(decrypt)
                }
            } else {
                null
            }

        }

    /**
     * Same shape as personalInfo, for pepKey and the Pep type; a decode failure in map is not
     * caught and ends the flow.
     */
    val pep = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preference ->
            val pepStore = preference[RegistrationCacheKeys.pepKey] ?: ""

            // Empty until decrypt runs, which happens only when pepStore is non-empty.
            var decrypt: String = ""
            if(pepStore.isNotEmpty()) {
                decrypt = cryptoManager.decrypt(pepStore) ?: ""

                // Falls back to the stored value when it cannot be decrypted
                if (decrypt.isEmpty()) {
                    json.decodeFromString<Pep?>(pepStore)
                } else {
                    json.decodeFromString<Pep?>(decrypt)
                }
            } else {
                null
            }

        }
}
