/*
 * Drives the address, account tab, profile, account deletion, biometrics OTP and About view models
 * the way the screens do. Koin is built from the cache and screen modules plus a module that binds
 * each repository interface to its implementation. setUp seeds one account with profile names and
 * logs it in, saving the response and setting its token on ApiService, so every test starts signed
 * in. Each test starts work on a view model, waits with until for its state to change, then
 * asserts; some also check server.state to confirm the server saw the change. One test renders
 * NewAddressScreen through the compose rule to check what the form shows.
 */
package com.bridetix.puregold.shared.ui.screen

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import api.endpoints.ApiService
import app.di2.getCacheModule
import app.di2.screenModule
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.AdminTokenRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepositoryImpl
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccountOTP
import com.bridetix.puregold.shared.ui.screen.address.add.AddAddressViewModel
import com.bridetix.puregold.shared.ui.screen.address.add.NewAddressScreen
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.account.AccountViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp.DeactivateOtpViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.ProfileViewModel
import androidx.test.core.app.ApplicationProvider
import app.lorbeto.AppVersionInfo
import app.lorbeto.DeviceIdProvider
import app.lorbeto.StoreListingOpener
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepositoryImpl
import com.bridetix.puregold.shared.ui.screen.common.biometrics.BiometricViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutEvent
import com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.provider.FirebaseInitProvider
import stubs.Account
import stubs.StubServer
import stubs.collected
import stubs.composeHost
import stubs.until
import stubs.startAppKoin
import stubs.stopAppKoin

/** The account screens' view models, built by the app's Koin modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * A lower order makes a rule outer, so host wraps the compose rule and is in place before that
     * rule starts.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * A fresh server for each test, since JUnit builds a new instance for each test method.
     */
    private val server = StubServer(0)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The app reports failed calls to Crashlytics, which the manifest's provider starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // The extra module binds the repository interfaces to their implementations as singles,
        // and screenModule's view models receive these when they are resolved.
        koin = startAppKoin(server, getCacheModule(), screenModule, module {
            single<AddressRepository> { AddressRepositoryImpl(get(), get(), get(), get(), get()) }
            single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
            single<LoginRepository> { LoginRepositoryImpl(get(), get()) }
            single<OtpRepository> { OtpRepositoryImpl(get()) }
            single<TokenRepository> { AdminTokenRepositoryImpl(get(), get()) }
            single<WalletRepository> { WalletRepositoryImpl(get(), get(), get()) }
            single<MembershipRepository> { MembershipRepositoryImpl(get(), get()) }
            // AppVersionInfo is bound in this module too, with its one argument taken from the
            // container.
            single { AppVersionInfo(get()) }
        })
        // The profile holds the names in capitals; the account tab later shows "Ana Cruz", while
        // the profile screen keeps "CRUZ".
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123").apply {
            profile["first_name"] = "ANA"; profile["last_name"] = "CRUZ"
        }
        // What the log-in screen leaves behind: the session token on the client and the saved log-in.
        val login = koin.get<LoginRepository>()
        // Uses runBlocking because setUp is not a coroutine; last() keeps the settled log-in
        // result.
        val response = runBlocking { login.loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!! }
        // Saved so that screens reading the stored log-in, such as the tab's email, find it.
        runBlocking { login.saveLoginResponse(response) }
        // Set on the client so that every later request carries the session.
        koin.get<ApiService>().setToken(response.token!!)
    }

    @After
    fun tearDown() {
        stopAppKoin(server)
    }

    @Test
    fun anAddressIsAddedWithProvinceCityAndBarangayPickedInTurnAndShowsInTheBook() {
        val add = koin.get<AddAddressViewModel>()
        // Saving an empty form fills the field error messages, among them the province and first
        // name errors checked here.
        add.saveAddress()
        until { add.uiState.value.addressErrorMessage != null }
        assertEquals("Please select province.", add.uiState.value.addressErrorMessage)
        assertEquals("Please enter first name.", add.uiState.value.firstNameErrorMessage)

        // Provinces, cities and barangays load in turn, each list only after the choice before it,
        // so every step has its own wait.
        add.loadProvinces()
        until { add.uiState.value.provinceOptions != null }
        add.selectProvince(add.uiState.value.provinceOptions!!.first { it.name == "Metro Manila" })
        until { add.uiState.value.cityOptions != null }
        add.selectCity(add.uiState.value.cityOptions!!.first { it.name == "Manila" })
        until { add.uiState.value.barangayOptions != null }
        // The Manila barangays arrive in this order: Ermita, then Malate.
        assertEquals(listOf("Ermita", "Malate"), add.uiState.value.barangayOptions!!.map { it.name })
        add.selectBarangay(add.uiState.value.barangayOptions!!.first())
        // Renders the screen on the same view model, so its text comes from the state built above.
        compose.setContent { NewAddressScreen(rememberNavController(), add) }
        // The picked location shows as province, city and barangay joined with ", ".
        compose.onNodeWithText("Metro Manila, Manila, Ermita").assertExists()
        // "917123" has six digits, short of the ten the form needs, so the next save must fail on
        // the mobile number.
        add.setFirstName("Ana"); add.setLastName("Cruz"); add.setMobileNo("917123")
        add.setPostalCode("1000"); add.setStreetName("Rizal St"); add.setLabel("home")
        add.saveAddress()
        // Waits on any of three outcomes, so the wait ends whether the save hits the expected
        // validation error, succeeds or fails.
        until { add.uiState.value.let { it.mobileNoErrorMessage != null || it.successMessage != null || it.failedMessage != null } }
        assertEquals("Mobile number must be 10 digits.", add.uiState.value.mobileNoErrorMessage)
        // Ten digits without the leading zero pass the check.
        add.setMobileNo("9171234567")
        add.saveAddress()
        until { add.uiState.value.successMessage != null || add.uiState.value.failedMessage != null }
        // Success is asserted as the absence of a failure message once either message is set.
        assertNull(add.uiState.value.failedMessage)

        // The address book loads its list from the server when it is created, so the address saved
        // above appears here.
        val book = koin.get<AddressBookViewModel>()
        until { book.uiStateFlow.value.addressList?.isNotEmpty() == true }
        // single() fails unless the book lists exactly one address.
        val saved = book.uiStateFlow.value.addressList!!.single()
        assertEquals("Ana Cruz", saved.contactPerson)
        assertEquals("Ermita", saved.barangayName)
        assertEquals("Manila", saved.cityName)

        // Deleting goes through the server: the book ends empty, and the server's record of the
        // account holds no addresses.
        book.onDeleteAddress(saved)
        until { !book.uiStateFlow.value.showLoading && book.uiStateFlow.value.addressList?.isEmpty() == true }
        assertEquals(emptyList<Any>(), server.state.byMobile("09171234567")!!.addresses)
    }

    /** Opens the account tab, which loads the customer's profile from the server into the cache the profile screen reads. */
    private fun openAccountTab(): AccountViewModel {
        val account = koin.get<AccountViewModel>()
        // The tab has loaded once fullName reads "Ana Cruz", which it builds from the capitalised
        // names seeded in setUp.
        until { account.uiState.value.fullName == "Ana Cruz" }
        return account
    }

    @Test
    fun theProfileShowsTheAccountLoadedByTheAccountTabAndTheLoginEmail() {
        // The tab's email is the one from the saved log-in.
        assertEquals("ana@example.com", openAccountTab().uiState.value.email)
        val profile = koin.get<ProfileViewModel>()
        // The profile and the email load separately, so the wait covers both.
        until { profile.state.value.customerProfile != null && profile.state.value.email != null }
        // The profile keeps the server's capitals, unlike the tab's full name.
        assertEquals("CRUZ", profile.state.value.customerProfile!!.lastName)
        assertEquals("9171234567", profile.state.value.customerProfile!!.mobileNumber)
        assertEquals("ana@example.com", profile.state.value.email)
    }

    @Test
    fun deletingTheAccountTakesTheOtpSentToItsMobileAndRefusesAWrongOne() {
        openAccountTab()
        val profile = koin.get<ProfileViewModel>()
        var route: RouteDeleteAccountOTP? = null
        // Unconfined starts collecting at once, before startVerification, so the event is not
        // missed; the cast throws if the event's route is anything but RouteDeleteAccountOTP.
        CoroutineScope(Dispatchers.Unconfined).launch { route = profile.events.first().route as RouteDeleteAccountOTP }
        profile.startVerification()
        until { route != null }

        val otp = koin.get<DeactivateOtpViewModel>()
        // The route's refCode is what the OTP view model receives through updateMobileNumber.
        otp.updateMobileNumber(route!!.refCode)
        val code = server.state.lastCode!!
        // A code certain to be wrong: 111111 if the real code is 000000, otherwise 000000.
        otp.updateOtpCode(if (code == "000000") "111111" else "000000")
        otp.submitOtp()
        until { otp.state.value.errorMessage != null }
        assertEquals("Invalid OTP. Please try again.", otp.state.value.errorMessage)
        // After the wrong code the server has not deleted the account.
        assertTrue(!server.state.accounts.last().deleted)

        // Clears the error before the right code goes in; the next wait looks for
        // showAccountDeactivated.
        otp.clearError()
        otp.updateOtpCode(code)
        otp.submitOtp()
        until { otp.state.value.showAccountDeactivated }
        // Only after the right code does the server mark the account deleted.
        assertTrue(server.state.accounts.last().deleted)
    }

    @Test
    fun theOtpAskedForWhenBiometricsFailGoesToTheCustomersOwnMobile() {
        openAccountTab()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Built by hand, not taken from the container; the device id provider needs the
        // application context.
        val biometrics = BiometricViewModel(DeviceIdProvider(context), koin.get(), BiometricsRepositoryImpl(koin.get()), koin.get())
        var sentTo: String? = null
        // The callback's second argument is the mobile number the OTP went to.
        biometrics.generateOtp { _, mobile -> sentTo = mobile }
        until { sentTo != null }
        // This is the number from the profile the account tab loaded, without its leading zero.
        assertEquals("9171234567", sentTo)
    }

    @Test
    fun anUpdateCheckTheServerCannotAnswerEndsItsLoadingWithAMessage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val about = AboutViewModel(koin.get(), UpdateRepositoryImpl(koin.get(), koin.get()), StoreListingOpener(context))
        // Collection starts before the check begins, so the error event is caught.
        val events = CoroutineScope(Dispatchers.Main).collected(about.events)
        // The server is stopped first, so the update check's request gets no answer.
        server.stop()
        about.startUpdateCheck()
        until { events.isNotEmpty() }
        // Exactly one event arrives, and it is an error.
        assertTrue(events.single() is AboutEvent.ShowError)
        // Loading is switched off even though the check failed.
        assertTrue(!about.uiState.value.showLoading)
    }
}
