/*
 * Keeps the form data of the registration and KYC steps in a local preferences cache, and wraps
 * the registration network calls in cold flows. The save methods pass each model straight to the
 * cache, and the get methods return the cache's observe streams, so neither kind touches the
 * network. The API methods only build a flow around the shared HTTP client. No request starts
 * until a collector collects that flow, and each new collection runs the block again.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import com.bridetix.puregold.shared.global.data.local.preferences.registration.RegistrationPreferences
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
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.flow

/**
 * Holds no state of its own, since all saved data lives in the injected cache, so two instances
 * built on the same cache share it.
 */
class RegistrationRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: RegistrationPreferences
) : RegistrationRepository {

    /**
     * Suspends until the cache call returns, and passes the model unchanged with no checking here,
     * as every save method below does.
     */
    override suspend fun savePersonalInfo(personalInfo: PersonalInfo) {
        cache.savePersonalInfo(personalInfo)
    }

    override suspend fun savePassword(password: PasswordModel) {
        cache.savePassword(password)
    }

    // =========================
    // Observe Local Data
    // =========================

    // Under the interface's names, as the registration view models call them.
    override fun getSourcesOfFunds() = cache.observePersonalInfo()
    /**
     * Each getter returns the cache stream on its line. For example, getNatureOfWork returns
     * observeCitizenship rather than any list fetched with httpClient.
     */
    override fun getNatureOfWork() = cache.observeCitizenship()
    override fun getPepTypes() = cache.observeCitizenshipStatus()
    override fun getOccupations() = cache.observeMeans()
    override fun getPurposesOfAccount() = cache.observePep()
    override fun getProvinces() = cache.observeAddress()
    override fun getBarangays() = cache.observeIdVerification()
    override fun getIdTypes() = cache.observeEmailReferral()
    override fun getCountries() = cache.observeMobileNo()
    override fun getCities() = cache.observePassword()

    // =========================
    // Save Local
    // =========================

    override suspend fun saveCitizenship(citizenship: Citizenship) {
        cache.saveCitizenship(citizenship)
    }

    override suspend fun saveMeans(means: Means) {
        cache.saveMeans(means)
    }

    override suspend fun savePep(pep: Pep) {
        cache.savePep(pep)
    }

    override suspend fun saveAddress(address: Address) {
        cache.saveAddress(address)
    }

    override suspend fun saveIdVerification(idVerification: IdVerification) {
        cache.saveIdVerification(idVerification)
    }

    override suspend fun saveEmailAddress(code: String) {
        cache.saveReferralCode(code)
    }

    override suspend fun saveEmailReferral(emailReferral: EmailReferralModel) {
        cache.saveEmailReferral(emailReferral)
    }

    override suspend fun saveMobileNo(mobileNo: MobileNoModel) {
        cache.saveMobileNo(mobileNo)
    }

    // =========================
    // API
    // =========================

    // Each request runs in a flow block that uses the HTTP client with the given params.

    override suspend fun verifyMobileRegistrationOtp(
        params: VerifyMobileRegistrationOtpParams
    ) = flow { verifyMobileOtpFlow(httpClient, params) }

    /**
     * This is marked suspend, yet calling it only builds the flow. Callers must still collect the
     * result before the availability check runs.
     */
    override suspend fun checkEmailAvailability(
        params: CheckEmailAvailabilityParams
    ) = flow { CheckEmailAvailabilityFlow(httpClient, params) }

    /**
     * The continuation is built with the client and params, then invoked with this block's
     * FlowCollector, so anything it emits reaches whoever collects this flow.
     */
    override suspend fun saveKycAdditionalInfo(
        params: KycAdditionalInfoParams
    ) = flow { SubmitKycInfoContinuation(httpClient, params)(this) }

    /**
     * As with the other flow blocks, an exception thrown inside the block surfaces where the flow
     * is collected, not at this call.
     */
    override suspend fun initializeAccountKyc(
        params: InitializeAccountKycParams
    ) = flow { emitInitializeAccountKyc(httpClient, params) }

    /**
     * Invoked with the collector like the KYC continuation above, so its emissions become this
     * flow's values.
     */
    override suspend fun verifyEmailRegistrationOtp(
        params: VerifyEmailRegistrationOtpParams
    ) = flow { VerifyEmailRegistrationOtpFlow(httpClient, params)(this) }
    /**
     * Every collection creates a fresh PostPreRegistrationFlowBlock, so collecting this flow twice
     * runs the block, with any request it makes, twice.
     */
    override suspend fun postPreRegistration(
        params: PostPreRegistrationParams
    ) = flow { PostPreRegistrationFlowBlock(httpClient, params)(this) }
}
