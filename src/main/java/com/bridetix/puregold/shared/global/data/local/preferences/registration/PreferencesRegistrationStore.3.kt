package com.bridetix.puregold.shared.global.data.local.preferences.registration

import crypto.CryptoManager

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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Each registration value is stored as one encrypted string per key. The value is first turned
 * into JSON with the injected Json instance, then encrypted by cryptoManager. Observers reverse
 * both steps, and they emit null when a key was never saved.
 */
class PreferencesRegistrationStore(
    private val dataStore: DataStore<Preferences>,
    internal val cryptoManager: CryptoManager,
    internal val json: Json
): RegistrationPreferences {

    // Keys of the encrypted, JSON-encoded registration values
    internal object RegistrationCacheKeys {
        /**
         * These string names are the on-disk identity of each value. Renaming one leaves the old
         * entry unreachable, and its observer emits null until the value is saved again.
         */
        val citizenshipKey = stringPreferencesKey("citizenship_cache")
        val emailReferralKey = stringPreferencesKey("email_referral_cache")
        val passwordKey = stringPreferencesKey("password_cache")
        val mobileNoKey = stringPreferencesKey("mobile_no_key")
        val kycTransactionIdKey = stringPreferencesKey("kyc_transaction_id_key")
        val idVerificationKey = stringPreferencesKey("id_verification_key")
        val personalDetailKey = stringPreferencesKey("personal_detail_key")
        val addressDetailKey = stringPreferencesKey("address_detail_key")
        val pepKey = stringPreferencesKey("pep_cache")
        val meansInfoKey = stringPreferencesKey("means_info_cache")
    }

    /**
     * The catch sits before map, so it only covers failures reading the DataStore file, which then
     * act as an empty store and yield null. A decrypt or decode failure inside map is not caught
     * and ends the flow for the collector.
     */
    override fun observePassword(): Flow<PasswordModel?> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[RegistrationCacheKeys.passwordKey]?.let {
                    // Decryption runs before JSON decoding because each stored value is the
                    // ciphertext of the JSON text. Reversing the order in either save or observe
                    // makes stored data unreadable.
                    json.decodeFromString(
                        deserializer = PasswordModel.serializer(),
                        string = cryptoManager.decrypt(it)
                    )
                }
            }
    /**
     * Each observe flow emits again whenever any key in this DataStore changes, not only its own
     * key. Every emission decrypts and decodes the value once more.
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

    override suspend fun saveCitizenship(citizenship: Citizenship) {
        // edit replaces the whole entry in one atomic transaction. A later save of the same type
        // overwrites the earlier one instead of merging fields.
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.citizenshipKey] = cryptoManager.encrypt(
                json.encodeToString(Citizenship.serializer(), citizenship)
            )
        }
    }

    /**
     * The referral code is JSON-encoded as a quoted string and stored under kycTransactionIdKey,
     * not under emailReferralKey, so saveEmailReferral and this method never overwrite each other.
     */
    override suspend fun saveReferralCode(referralCode: String) {
        dataStore.edit { preferences ->
            preferences[RegistrationCacheKeys.kycTransactionIdKey] = cryptoManager.encrypt(
                json.encodeToString(String.serializer(), referralCode)
            )
        }
    }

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
     * This reads back only what saveEmailReferral wrote. It does not see what saveReferralCode
     * stores.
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
     * The value saved by saveMobileNo comes back here as MobileNoModel, or null if it was never
     * saved.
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
     * The password goes through the same JSON-then-encrypt path as the other values, so it is only
     * as protected as cryptoManager.encrypt makes it.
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
     * The serializer used here must match the one used in observeMeans. A change to the Means
     * class shape can make previously saved strings fail to decode there.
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
     * This reads the same citizenshipKey as observeCitizenship, so both flows always emit the same
     * value.
     */
    override fun observeCitizenshipStatus(): Flow<Citizenship?> =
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

}
