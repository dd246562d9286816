/*
 * Runs the account, log-in, OTP, address, biometrics, guideline, registration and KYC repositories
 * end to end against a StubServer. Every constructor argument comes from the Koin container that
 * startAppKoin builds from the server and the cache module. Each test seeds server.state, calls a
 * repository method and reads the flow's final emission with last(), so the asserted ApiResult is
 * the settled outcome. Calls that need a session first log in and pass the returned token to
 * ApiService.setToken, because the server refuses them without it. setUp and tearDown run around
 * every test, so no container or server outlives the test that made it.
 */
package com.bridetix.puregold.shared.global.data.repository

import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.di2.getPreferencesModule
import app.di2.getCacheModule
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.kyc.DrabelioRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.AdminTokenRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.network.AndroidNetworkMonitor
import com.bridetix.puregold.shared.global.network.NetworkChecker
import com.bridetix.puregold.shared.global.network.networkModule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.provider.FirebaseInitProvider
import crypto.CryptoManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.startAppKoin
import stubs.stopAppKoin

/** The account-side repositories on the app's HTTP client and preferences modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * server and its own empty state.
     */
    private val server = StubServer(0)
    /**
     * Assigned in setUp; as a lateinit property it throws if touched before setUp has run.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Firebase as the app's launch starts it: the error paths report to Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // The repositories below are built by hand, but each takes its dependencies from this
        // container and so gets the client, preferences and cache bindings the app modules define.
        koin = startAppKoin(server, getCacheModule())
    }

    @After
    fun tearDown() {
        // Stops the container and the server together after each test.
        stopAppKoin(server)
    }

    @Test
    fun logInStoresTheSessionAndAWrongPasswordIsRefused() = runBlocking {
        // Seeds a registered account straight into the server state, with nextId supplying its
        // identifier from that same state.
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        val login: LoginRepository = LoginRepositoryImpl(koin.get(), koin.get())

        // last() suspends until the flow completes and keeps only its final ApiResult, which is
        // what the assertions check.
        val wrong = login.loginMobileNo(LoginMobileNoParams("09171234567", "Wrong1234")).last()
        assertTrue(wrong is ApiResult.ApiResultError)
        // The refused log-in still carries the server's body: the status comes back as the string
        // "401", not a number, alongside the message.
        assertEquals("401", wrong.data?.status)
        assertEquals("Incorrect mobile number or password.", wrong.data?.message)

        // A correct password yields a response whose inner data is the session; the double !!
        // throws and fails the test if either layer is null.
        val session = login.loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!
        login.saveLoginResponse(session)
        // saveLoginResponse stores the session locally, and observeLogin gives the same token
        // back, so both go through the same storage.
        assertEquals(session.token, login.observeLogin().first()?.token)
    }

    @Test
    fun anOtpIsSentAWrongOneRefusedAndTheRightOneAccepted() = runBlocking {
        val otp = OtpRepositoryImpl(koin.get())
        val reference = otp.verifyMobileNo(VerifyMobileNoParams("09181112222")).last().data?.data?.referenceCode
        // lastCode is read from the server, not from any response, and is the code generated for
        // the send just made, so the test can enter it.
        val code = server.lastCode!!

        // Picks a code certain to differ from the real one: if the server sent 000000 the guess is
        // 111111, otherwise it is 000000.
        val wrong = otp.validateMobileOtp(ValidateMobileOtpParams("09181112222", if (code == "000000") "111111" else "000000", reference)).last()
        assertTrue(wrong is ApiResult.ApiResultError)

        // The reference returned by verifyMobileNo goes back with the code; the same number and
        // reference with the right code succeed.
        val right = otp.validateMobileOtp(ValidateMobileOtpParams("09181112222", code, reference)).last()
        assertTrue(right is ApiResult.Success)
    }

    @Test
    fun afterLogInTheSessionTokenReachesTheRequestsAndAnAddressIsAddedListedAndCached() = runBlocking {
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        // Takes five dependencies; ShippingAddressQueries is requested by its type explicitly, and
        // the others resolve from the constructor's parameter types.
        val addresses: AddressRepository = AddressRepositoryImpl(koin.get(), koin.get(), koin.get<ShippingAddressQueries>(), koin.get(), koin.get())
        // Positional arguments; the fields checked later are the contact person "Ana Cruz" and the
        // barangay "Ermita".
        val params = AddShippingAddressParams("1001", "013301", "Ana Cruz", "12", "Home", "09171234567", "1000", "0133", "Rizal St", "Ermita")
        // With no session the server refuses the request.
        assertTrue(addresses.addShippingAddress(params).last() is ApiResult.ApiResultError)

        // What the log-in screen does with the response: store the token and hand it to the client.
        val token = LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!
        val tokens: TokenRepository = AdminTokenRepositoryImpl(koin.get(), koin.get())
        tokens.saveToken(token)
        koin.get<ApiService>().setToken(token)
        // The compared value is the toString of what getTokens returns, so the stored token must
        // read back as exactly the raw token string.
        assertEquals(token, tokens.getTokens().first()?.toString())
        // The push token is stored like the others, through the cipher.
        tokens.saveFirebaseToken("fcm-token-1")
        // Reads every stored preference value from the DataStore; the plain push token must appear
        // in none of them.
        assertFalse(koin.get<DataStore<Preferences>>().data.first().asMap().values.contains("fcm-token-1"))

        // The request refused before log-in now succeeds, because ApiService now carries the
        // token.
        assertTrue(addresses.addShippingAddress(params).last() is ApiResult.Success)
        // observeAddresses fetches from the server; the list holds one entry, whose barangay is
        // the one just added.
        val listed = addresses.observeAddresses().last().data!!.data!!
        assertEquals(listOf("Ermita"), listed.map { it.barangayName })
        // Writes the fetched list into the local cache; observeSelectedAddress reads it back, and
        // the single entry's contact person matches what was added.
        addresses.saveAddresses(listed)
        assertEquals(listOf("Ana Cruz"), addresses.observeSelectedAddress().first().map { it.contactPerson })

        // A failure code from the server becomes the ApiResultError the screens show.
        val missing = addresses.removeShippingAddress(RemoveShippingAddressParams(shippingId = "999999")).last()
        // The server does not hold this id and answers with a failure code, which arrives as an
        // error carrying the server's message.
        assertTrue(missing is ApiResult.ApiResultError)
        assertEquals("Address not found.", missing.data?.message)
    }

    @Test
    fun theStartChecksReadTheSignedInAccountAndADeletedAccountLosesItsSession() = runBlocking {
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        // Logs in and only sets the token on ApiService; nothing is saved locally, and these
        // server calls need no more.
        val token = LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!
        koin.get<ApiService>().setToken(token)
        val account: AccountRepository = AccountRepositoryImpl(koin.get(), koin.get(), koin.get())

        // What the splash screen reads after log-in: the profile, the KYC status, the password status.
        assertEquals("9171234567", account.observeCustomerProfile().last().data?.data?.mobileNumber)
        assertTrue(account.checkKycVerificationStatus().last() is ApiResult.Success)
        // hasPassword is compared as the string "1"; the account was seeded with a password.
        assertEquals("1", account.observePasswordStatus().last().data?.data?.hasPassword)

        // deleteAccount takes the session token itself as its parameter.
        assertTrue(account.deleteAccount(PutRequestDeleteAccountParams(token)).last() is ApiResult.Success)
        // The same token is still set on ApiService, yet the profile call now fails: the server
        // refuses the session of a deleted account.
        assertTrue(account.observeCustomerProfile().last() is ApiResult.ApiResultError)
    }

    @Test
    fun biometricsAreEnabledWithTheServersChallengeAndTheirTokenSignsIn() = runBlocking {
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        // Kept in a variable because the test sets the client's token twice.
        val api = koin.get<ApiService>()
        api.setToken(LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!)
        val biometrics: BiometricsRepository = BiometricsRepositoryImpl(koin.get())

        // The server issues a device token and a challenge for device-1, and both are needed to
        // enable biometrics.
        val issued = biometrics.getBiometricToken(GetBiometricTokenParams("device-1")).last().data!!.data!!
        // A challenge that differs from the issued one ("other") is refused even with the right
        // device token.
        assertTrue(biometrics.enableBiometrics(EnableBiometricsParams(issued.deviceToken, "signed", "other")).last() is ApiResult.ApiResultError)
        // With the issued challenge the server returns a biometric token.
        val token = biometrics.enableBiometrics(EnableBiometricsParams(issued.deviceToken, "signed", issued.challenge)).last().data!!.data!!.biometricToken!!

        // Replaces the session token with the biometric one; the profile call below succeeds, so
        // the server accepts that token as a session.
        api.setToken(token)
        assertEquals("9171234567", AccountRepositoryImpl(koin.get(), koin.get(), koin.get()).observeCustomerProfile().last().data?.data?.mobileNumber)
    }

    @Test
    fun theGuidelineCallsFetchWhatTheirCallersRead() = runBlocking {
        // Takes four dependencies from the container; the calls below run without any log-in.
        val guidelines: GuidelineRepository = GuidelineRepositoryImpl(koin.get(), koin.get(), koin.get(), koin.get())
        // The policies screen reads the privacy policy from getCachedFaqs, the support screen the FAQ list from getDeliveryGuidelines.
        assertEquals(server.state.text("privacy"), guidelines.getCachedFaqs().last().data?.data?.content)
        val faqs = guidelines.getDeliveryGuidelines().last().data!!.data!!
        // The count must equal the server's whole faqs list, so no item is dropped on the way.
        assertEquals(server.state.list("faqs").size, faqs.size)
        // saveFaqs takes a single item, and getFaqs must return an equal item.
        guidelines.saveFaqs(faqs.first())
        assertEquals(faqs.first(), guidelines.getFaqs().first())
    }

    @Test
    fun anAccountIsRegisteredOnceItsMobileAndEmailCodesAreAccepted() = runBlocking {
        val otp = OtpRepositoryImpl(koin.get())
        val registration: RegistrationRepository = RegistrationRepositoryImpl(koin.get(), koin.get())
        val params = PostPreRegistrationParams("ben@example.com", "09181112222", "Secret123")
        // Pre-registration is refused while neither code has been verified.
        assertTrue(registration.postPreRegistration(params).last() is ApiResult.ApiResultError)

        val mobileReference = otp.verifyMobileNo(VerifyMobileNoParams("09181112222")).last().data?.data?.referenceCode
        // lastCode is read right after each send, so each verify call gets the code from the send
        // just before it.
        assertTrue(registration.verifyMobileRegistrationOtp(VerifyMobileRegistrationOtpParams("09181112222", server.lastCode, mobileReference)).last() is ApiResult.Success)
        val emailReference = otp.verifyEmail(VerifyEmailParams("ben@example.com")).last().data?.data?.referenceCode
        assertTrue(registration.verifyEmailRegistrationOtp(VerifyEmailRegistrationOtpParams("ben@example.com", server.lastCode, emailReference)).last() is ApiResult.Success)

        // The parameters refused at the start are now accepted.
        assertTrue(registration.postPreRegistration(params).last() is ApiResult.Success)
        // The new account can log in with the password given at pre-registration.
        assertTrue(LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09181112222", "Secret123")).last() is ApiResult.Success)
    }

    @Test
    fun theKycTransactionIsStartedKeptAndItsResultChecked() = runBlocking {
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        // Logs in and sets the token in one step, because the KYC calls need a session.
        koin.get<ApiService>().setToken(LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!)
        val kyc: KycRepository = DrabelioRepositoryImpl(koin.get(), koin.get())
        val registration: RegistrationRepository = RegistrationRepositoryImpl(koin.get(), koin.get())

        // metaInfo is an empty JSON object; the response's transaction id is used by every later
        // call.
        val transactionId = kyc.initializeDrabelio(InitializeDrabelioParams(metaInfo = "{}")).last().data!!.data!!.transactionId!!
        // What the KYC screen stores and the personal info screen reads back to check the result.
        registration.saveEmailAddress(transactionId)
        // saveEmailAddress and getPepTypes share one stored value: what the first writes, the
        // second returns.
        assertEquals(transactionId, registration.getPepTypes().first())
        // The issued transaction reports ekycResult "success".
        assertEquals("success", kyc.getDrabelioResult(transactionId).last().data?.data?.ekycResult)
        // An id the server never issued comes back as an error.
        assertTrue(kyc.getDrabelioResult("KYC-unknown").last() is ApiResult.ApiResultError)
    }
}
