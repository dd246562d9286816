/*
 * Walks a new customer through registration using the screenModule view models against a
 * StubServer. The steps are RegisterViewModel's credentials, RegistrationOtpViewModel's paired
 * mobile and e-mail codes, a KYC initialisation, PersonalInfoViewModel's form and place pickers,
 * and KycAdditionalInfoViewModel's details. The test then reads the account the server built.
 * Repositories are bound in an inline Koin module instead of the app's data module, and all steps
 * share one graph, so their order matters. Two Compose rules host the personal info screen for its
 * dropdown picks, and until moves the main looper's clock 100 ms each round so timed work runs.
 */
package com.bridetix.puregold.shared.ui.screen

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import api.endpoints.ApiService
import app.di2.getCacheModule
import app.di2.screenModule
import app.telemetry.ErrorReporter
import app.telemetry.createErrorReporter
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.kyc.DrabelioRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.AdminTokenRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.navigation.RouteAdditionalDetails
import com.bridetix.puregold.shared.ui.navigation.RouteConfirmPreRegistration
import com.bridetix.puregold.shared.ui.screen.registration.other.IncomeSource
import com.bridetix.puregold.shared.ui.screen.registration.other.KycAdditionalInfoViewModel
import com.bridetix.puregold.shared.ui.screen.registration.otp.RegistrationOtpViewModel
import com.bridetix.puregold.shared.ui.screen.registration.personal.PersonalInfoScreen
import com.bridetix.puregold.shared.ui.screen.registration.personal.PersonalInfoViewModel
import com.bridetix.puregold.shared.ui.screen.registration.personal.UiEvent
import com.bridetix.puregold.shared.ui.screen.registration.register.RegisterViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.composeHost
import stubs.startAppKoin
import stubs.stopAppKoin
import java.time.Duration

/** Registering an account through the registration view models, built by screenModule, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreensTest {
    /**
     * Order 0 makes composeHost the outer rule, set up before createComposeRule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = StubServer(0)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Only the cache and screen modules come from the app. The inline module binds each
        // repository interface to its concrete class, with constructor arguments resolved by get()
        // from the rest of the graph.
        koin = startAppKoin(server, getCacheModule(), screenModule, module {
            single<OtpRepository> { OtpRepositoryImpl(get()) }
            single<LoginRepository> { LoginRepositoryImpl(get(), get()) }
            single<TokenRepository> { AdminTokenRepositoryImpl(get(), get()) }
            single<RegistrationRepository> { RegistrationRepositoryImpl(get(), get()) }
            single<KycRepository> { DrabelioRepositoryImpl(get(), get()) }
            // The ShippingAddressQueries argument is named by type; the other arguments are
            // inferred from the constructors.
            single<AccountRepository> { AccountRepositoryImpl(get(), get(), get<ShippingAddressQueries>()) }
            single<AddressRepository> { AddressRepositoryImpl(get(), get(), get<ShippingAddressQueries>(), get(), get()) }
            single<ErrorReporter> { createErrorReporter() }
        })
    }

    @After
    fun tearDown() {
        stopAppKoin(server)
    }

    /** Runs the main looper (where viewModelScope runs), its clock included, until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Unlike the sign-in tests' helper, the tick is fixed at 100 ms, so every one of up to
        // 1000 rounds also moves the looper clock. With the 10 ms sleeps that is about ten seconds
        // of real time.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Reads the code the server stored under a reference code; the !! fails the test at once for
     * an unknown reference.
     */
    private fun codeOf(reference: String?) = server.state.otps[reference]!!.code

    @Test
    fun registerAnAccountWithItsOtpsPersonalInfoAndAdditionalDetails() {
        // Mobile number, e-mail and a password that keeps the rules.
        val register = koin.get<RegisterViewModel>()
        // Subscribed before any input, so the navigation event from launchEmailCheck is caught.
        val confirm = CoroutineScope(Dispatchers.Unconfined).async { register.events.first() }
        register.setMobileNo("9181112222")
        register.setEmail("carla@example.com")
        // "Secret1234" has no special character, so hasSpecialCharacter and enableNextButton stay
        // false until "Secret123!" replaces it.
        register.setPassword("Secret1234")
        register.setConfirmPassword("Secret1234")
        assertFalse(register.state.value.hasSpecialCharacter)
        assertFalse(register.state.value.enableNextButton)
        register.setPassword("Secret123!")
        register.setConfirmPassword("Secret123!")
        assertTrue(register.state.value.enableNextButton)
        // The check runs asynchronously, and its event must navigate to
        // RouteConfirmPreRegistration.
        register.launchEmailCheck()
        until { confirm.isCompleted }
        assertEquals(RouteConfirmPreRegistration, runBlocking { confirm.await() }.navScreen)

        // Both codes are sent at once; a wrong mobile code is refused and cleared, the right ones verify.
        val otp = koin.get<RegistrationOtpViewModel>()
        // The OTP view model sends both codes itself, so the test waits for both reference codes
        // before reading codes from server state.
        until { otp.uiStateFlow.value.let { it.mobileNoOtpRefCode != null && it.emailOtpRefCode != null } }
        val mobileCode = codeOf(otp.uiStateFlow.value.mobileNoOtpRefCode)
        // A six-digit code that cannot be the real one, and it is refused without any submit call.
        otp.onMobileOtpChanged(if (mobileCode == "000000") "111111" else "000000")
        until { otp.uiStateFlow.value.mobileNoOtpError != null }
        assertEquals("Invalid OTP. Please try again.", otp.uiStateFlow.value.mobileNoOtpError)
        // A refused mobile code clears mobileNoOtp to null.
        assertEquals(null, otp.uiStateFlow.value.mobileNoOtp)
        otp.onMobileOtpChanged(mobileCode)
        otp.onEmailOtpChanged(codeOf(otp.uiStateFlow.value.emailOtpRefCode))
        until { otp.uiStateFlow.value.enableContinue }
        var registered = false
        otp.register { registered = true }
        until { registered }
        // Looked up with the leading 0, although the form took the number without it. The stored
        // password must be the one typed at the first step.
        val account = server.state.byMobile("09181112222")!!
        assertEquals("Secret123!", account.password)

        // The KYC step (its SDK capture aside) leaves the verification's transaction id for the next forms.
        val transactionId = runBlocking {
            // Calls initializeDrabelio directly with docType UMID. The returned transactionId must
            // later show up in the profile as kyc_transaction_id.
            val initialized = koin.get<KycRepository>().initializeDrabelio(InitializeDrabelioParams(docType = "UMID")).last()
            initialized.data!!.data!!.transactionId!!.also { koin.get<RegistrationRepository>().saveEmailAddress(it) }
        }

        // Personal info: the required fields, then the place pickers' cascade.
        val personal = koin.get<PersonalInfoViewModel>()
        // Collects the navigation event that a valid submit emits.
        val next = CoroutineScope(Dispatchers.Unconfined).async { personal.navigationFlow.first() }
        // Provinces load when the view model is built; the form is used only after they arrive.
        until { !personal.uiState.value.provinceOptions.isNullOrEmpty() }
        // An empty submit sets field errors that can be read at once and emits no navigation.
        personal.submit()
        assertEquals("First name is required.", personal.uiState.value.firstNameError)
        assertEquals("Please select present province.", personal.uiState.value.presentAddressErrorMessage)
        personal.setIdNumber("0001-2345-6789")
        personal.setFirstName("Carla")
        personal.setLastName("Reyes")
        personal.setBirthDate("1990-05-17")
        // Gender and civil status are picked from the form's own lists.
        var form by mutableStateOf(true)
        // form decides whether the screen is composed: true while the dropdown picks run, then
        // false so the view model is driven alone again.
        compose.setContent { if (form) PersonalInfoScreen(rememberNavController(), personal) }
        // Clicks the field-th "Dropdown menu" node (0 for gender, 1 for civil status), waits up to
        // 5 s for the option text to appear, and clicks it. The clicks are sent as OnClick
        // semantics actions.
        fun pick(field: Int, option: String) {
            compose.onAllNodesWithContentDescription("Dropdown menu")[field].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(5_000) { compose.onAllNodesWithText(option).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(option).performSemanticsAction(SemanticsActions.OnClick)
        }
        pick(0, "Female")
        pick(1, "Single")
        // Removes the screen before the place picks, and waitForIdle lets that recomposition
        // finish.
        form = false
        compose.waitForIdle()
        val metroManila = personal.uiState.value.provinceOptions!!.first { it.name == "Metro Manila" }
        // Each province pick is followed by a wait on cityOptions, the same list both the
        // permanent and present address read their cities from.
        personal.selectProvince(metroManila)
        until { !personal.uiState.value.cityOptions.isNullOrEmpty() }
        personal.setCity(personal.uiState.value.cityOptions!!.first { it.name == "Manila" })
        personal.selectPresentProvince(metroManila)
        until { !personal.uiState.value.cityOptions.isNullOrEmpty() }
        personal.selectPresentCity(personal.uiState.value.cityOptions!!.first { it.name == "Manila" })
        // Choosing the present city fills barangayOptions, which for Manila must be exactly Ermita
        // then Malate.
        until { !personal.uiState.value.barangayOptions.isNullOrEmpty() }
        assertEquals(listOf("Ermita", "Malate"), personal.uiState.value.barangayOptions!!.map { it.name })
        personal.setBarangay(personal.uiState.value.barangayOptions!!.first())
        personal.setStreet("Rizal St")
        personal.setPostalCode("1000")
        // With the permanent address marked the same as the present one, none of its own fields
        // are set before the second submit.
        personal.setSameAsPresentAddress(true)
        personal.submit()
        until { next.isCompleted }
        // The cast throws if any other event type came first.
        assertEquals(RouteAdditionalDetails, (runBlocking { next.await() } as UiEvent.NavigateEvent).routes)

        // Additional details: a missing answer is flagged; the full form reaches the server with the earlier steps.
        val other = koin.get<KycAdditionalInfoViewModel>()
        // Saving with nothing answered flags question 1 at once.
        other.saveKycDetails()
        assertEquals("Please select answer for question 1", other.uiState.value.question1ErrorMessage)
        // All three questions are answered false, then source of income, occupation and income
        // bracket complete the form.
        other.setConsent(false)
        other.setEmployed(false)
        other.setSelfEmployed(false)
        other.setSourceOfIncome(IncomeSource.IncomeSourceEmployed)
        other.setOccupation("Engineer")
        other.setIncomeBracket("₱21,000 - ₱60,000")
        other.saveKycDetails()
        // Compared with true, so a null value keeps waiting.
        until { other.uiState.value.kycDetailSaved == true }
        // trim('"') strips the quote marks these stored values print with, before comparing them
        // to plain strings.
        assertEquals("Carla", account.profile["first_name"].toString().trim('"'))
        assertEquals("Ermita", account.profile["present_barangay"].toString().trim('"'))
        assertEquals("Engineer", account.profile["occupation"].toString().trim('"'))
        assertEquals("Female", account.profile["gender"].toString().trim('"'))
        assertEquals("Single", account.profile["marital_status"].toString().trim('"'))
        assertEquals(transactionId, account.profile["kyc_transaction_id"])
    }

    @Test
    fun nextTurnsOnWhenTheEmailIsTypedAfterThePasswords() {
        val register = koin.get<RegisterViewModel>()
        // Passwords first with no e-mail keeps Next off, and setting the e-mail alone must then
        // turn it on.
        register.setPassword("Secret123!")
        register.setConfirmPassword("Secret123!")
        assertFalse(register.state.value.enableNextButton)
        register.setEmail("carla@example.com")
        assertTrue(register.state.value.enableNextButton)
    }

    @Test
    fun aSeparatePermanentAddressStaysWhenThePresentOneIsTyped() {
        val personal = koin.get<PersonalInfoViewModel>()
        // The permanent fields are set first, and the present address setters that follow must
        // leave them as they were.
        personal.setPermanentStreet("Mabini St")
        personal.setPermanentPostalCode("1004")
        personal.setStreet("Rizal St")
        personal.setPostalCode("1000")
        assertEquals("Mabini St", personal.uiState.value.permanentStreet)
        assertEquals("1004", personal.uiState.value.permanentHouseNo)
    }
}
