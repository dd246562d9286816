/*
 * Holds the values the registration steps collect and the calls that submit them. A getter is
 * paired with its save method by type, not by name, so a maintainer must match on the Flow's type
 * parameter. The getters return nullable Flows, so a reader must handle a missing value. The
 * submit calls at the end are suspend functions that also return a Flow, so they are called from a
 * coroutine and then collected.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CheckEmailAvailabilityParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.InitializeAccountKycParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.KycAdditionalInfoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Registration repository: the save methods keep the values each registration step collects, the
 * get methods read them back (under the names the registration view models call them by), and the
 * verify, check and post methods return the request's Flow.
 */
interface RegistrationRepository {
    /**
     * Read back through getCities, whose Flow carries PasswordModel.
     */
    suspend fun savePassword(password: PasswordModel)
    /**
     * Read back through getSourcesOfFunds, whose Flow carries PersonalInfo.
     */
    suspend fun savePersonalInfo(personalInfo: PersonalInfo)

    /** The saved mobile number. */
    fun getCountries(): Flow<MobileNoModel?>

    /** The saved address. */
    fun getProvinces(): Flow<Address?>

    /** The saved password. */
    fun getCities(): Flow<PasswordModel?>

    /** The saved ID verification. */
    fun getBarangays(): Flow<IdVerification?>
    /**
     * Read back through getNatureOfWork, whose Flow carries Citizenship.
     */
    suspend fun saveCitizenship(citizenship: Citizenship)

    /**
     * Stores a raw string (the KYC transaction id) that getPepTypes reads back; it does not take a
     * model like saveMobileNo or savePassword.
     */
    suspend fun saveEmailAddress(code: String)

    /** The saved means. */
    fun getOccupations(): Flow<Means?>

    /** The saved personal info. */
    fun getSourcesOfFunds(): Flow<PersonalInfo?>

    /** The saved e-mail and referral code. */
    fun getIdTypes(): Flow<EmailReferralModel?>

    /** The saved PEP answers. */
    fun getPurposesOfAccount(): Flow<Pep?>

    /** The KYC transaction id that saveEmailAddress stores. */
    fun getPepTypes(): Flow<String?>
    /**
     * Read back through getOccupations, whose Flow carries Means.
     */
    suspend fun saveMeans(means: Means)
    /**
     * Read back through getPurposesOfAccount, whose Flow carries Pep.
     */
    suspend fun savePep(pep: Pep)

    /** The saved citizenship. */
    fun getNatureOfWork(): Flow<Citizenship?>
    /**
     * Read back through getCountries, whose Flow carries MobileNoModel.
     */
    suspend fun saveMobileNo(mobileNo: MobileNoModel)
    /**
     * Read back through getProvinces, whose Flow carries Address.
     */
    suspend fun saveAddress(address: Address)
    /**
     * Read back through getBarangays, whose Flow carries IdVerification.
     */
    suspend fun saveIdVerification(idVerification: IdVerification)
    /**
     * Read back through getIdTypes, whose Flow carries EmailReferralModel.
     */
    suspend fun saveEmailReferral(emailReferral: EmailReferralModel)

    /**
     * This call and the five submit calls below all carry Unit data, so a caller sees success or
     * failure only through the ApiResult state, never through a response body.
     */
    suspend fun verifyMobileRegistrationOtp(params: VerifyMobileRegistrationOtpParams): Flow<ApiResult<BaseResponse<Unit>>>
    suspend fun checkEmailAvailability(params: CheckEmailAvailabilityParams): Flow<ApiResult<BaseResponse<Unit>>>
    suspend fun saveKycAdditionalInfo(params: KycAdditionalInfoParams): Flow<ApiResult<BaseResponse<Unit>>>
    suspend fun initializeAccountKyc(params: InitializeAccountKycParams): Flow<ApiResult<BaseResponse<Unit>>>
    suspend fun verifyEmailRegistrationOtp(params: VerifyEmailRegistrationOtpParams): Flow<ApiResult<BaseResponse<Unit>>>
    suspend fun postPreRegistration(params: PostPreRegistrationParams): Flow<ApiResult<BaseResponse<Unit>>>
}
