/*
 * Declares one suspending save and one Flow read for each registration part. The KYC parts use the
 * same types that KycAdditionalInfoParams groups into its single request. Each read is typed
 * nullable, so collectors must handle null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.registration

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

/**
 * Registration form store. Each step (citizenship, personal info, password, address, referral,
 * mobile, ID, means, PEP) has its own save and its own Flow, so steps can be persisted one at a
 * time.
 */
interface RegistrationPreferences {
    suspend fun saveCitizenship(citizenship: Citizenship)

    fun observeCitizenship(): Flow<Citizenship?>

    suspend fun savePersonalInfo(personalInfo: PersonalInfo)

    fun observePersonalInfo(): Flow<PersonalInfo?>

    /**
     * PasswordModel wraps one optional password string.
     */
    suspend fun savePassword(password: PasswordModel)

    fun observePassword(): Flow<PasswordModel?>

    suspend fun saveAddress(address: Address)

    fun observeAddress(): Flow<Address?>

    /**
     * Email referral and mobile number use preference-model wrappers rather than KYC param types.
     */
    suspend fun saveEmailReferral(referral: EmailReferralModel)

    fun observeEmailReferral(): Flow<EmailReferralModel?>

    suspend fun saveMobileNo(mobileNo: MobileNoModel)

    fun observeMobileNo(): Flow<MobileNoModel?>

    /**
     * IdVerification carries the same name, birth-date and ID-number fields as OcrResult, without
     * address.
     */
    suspend fun saveIdVerification(idVerification: IdVerification)

    fun observeIdVerification(): Flow<IdVerification?>

    suspend fun saveMeans(means: Means)

    fun observeMeans(): Flow<Means?>

    suspend fun savePep(pep: Pep)

    fun observePep(): Flow<Pep?>

    /**
     * Observes the KYC transaction id that saveReferralCode stores.
     */
    fun observeCitizenshipStatus(): Flow<String?>

    /**
     * The value saved here is read back through observeCitizenshipStatus, which has no save of its
     * own.
     */
    suspend fun saveReferralCode(code: String)

}
