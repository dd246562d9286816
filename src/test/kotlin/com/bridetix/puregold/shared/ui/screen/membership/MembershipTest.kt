/*
 * Drives the membership screens end to end under Robolectric. Koin is built from the app's own
 * modules against a StubServer, an account is signed in, and view models are taken from Koin and
 * called in the order their screens would call them. The first test links a card, checks the
 * loyalty card state and the overview's QR dialog, and then unlinks the card only after an OTP
 * sent by the card view model is verified by the OTP view model. The collectors scope gathers each
 * view model's event flow into a list that until polls, and tearDown cancels it before Koin stops.
 * The second test checks the store application dialog's field validation on its own.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.bridetix.puregold.shared.ui.components.ApplyTnapDialog
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import android.os.Looper
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import app.di2.screenModule
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileVerificationCodeEvent
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.OtpMobileViewModel
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.collected
import stubs.composeHost
import stubs.signIn
import stubs.startAppKoin
import stubs.stopAppKoin
import stubs.until

@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    /**
     * Order 0 makes this the outer rule, so it wraps the compose rule: it is set up before that
     * rule and torn down after it.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = StubServer(0)
    /**
     * Runs the flow collectors on the main dispatcher; their lists stay readable from the test
     * thread while until polls them.
     */
    private val collectors = MainScope()

    @After
    fun tearDown() {
        // The collectors are cancelled before Koin stops, so none of them keeps reading view
        // models whose module is gone.
        collectors.cancel()
        stopAppKoin(server)
    }


    @Test
    fun aLinkedCardIsShownAndUnlinkedOnlyWithItsOtp() {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val koin = startAppKoin(server, getCacheModule(), appModule, getDataModule(), screenModule)
        // The returned account is read again after later calls (loyaltyCard below), so it reflects
        // the server's record of what was linked or unlinked.
        val ana = signIn(koin, server, Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123"))

        val link = koin.get<LinkMembershipViewModel>()
        // Collection starts before submit, so the navigation emission the next wait depends on is
        // captured.
        val linked = collectors.collected(link.navigation)
        link.updateCardNumber("8800000000001")
        link.submit()
        until { linked.isNotEmpty() }
        assertEquals("8800000000001", ana.loyaltyCard)

        val card = koin.get<LoyaltyCardViewModel>()
        val events = collectors.collected(card.messageFlow)
        card.syncPuregoldCardNumber()
        // All three fields are waited on together because the number, the owner and the loading
        // flag can settle at different moments.
        until { card.uiStateFlow.value.membershipCardNumber != null && card.uiStateFlow.value.cardOwner != null && !card.uiStateFlow.value.loadingCard }
        assertEquals("8800000000001", card.uiStateFlow.value.membershipCardNumber)
        assertEquals("Tindahan ni Aling Puring", card.uiStateFlow.value.cardOwner)
        assertEquals("1250", card.uiStateFlow.value.points)
        // The overview (with a view model of its own) shows the card's QR code large in a dialog when it is tapped.
        compose.setContent { MembershipOverviewScreen(rememberNavController()) }
        // Exactly two QR nodes must exist before the second is tapped; index 1 depends on that
        // count.
        until { compose.onAllNodesWithContentDescription("QR Code").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithContentDescription("QR Code")[1].performScrollTo().performClick()
        compose.onNode(hasContentDescription("QR Code") and hasAnyAncestor(isDialog())).assertIsDisplayed()

        card.requestMobileOtp()
        until { events.any { it is MembershipEvent.SentOTP } }
        // single() fails if requestMobileOtp produced more than one SentOTP event.
        val sent = events.filterIsInstance<MembershipEvent.SentOTP>().single()
        val otp = koin.get<OtpMobileViewModel>()
        val verified = collectors.collected(otp.events)
        // The reference code and mobile number from the SentOTP event tie this verification to the
        // card view model's request.
        otp.setVerificationState(MobileOtpStep.Verification, sent.refCode, sent.mobileNo)
        val code = server.state.lastCode!!
        // Picks a code certain to differ from the issued one: if the issued code is "000000",
        // "111111" is used, otherwise "000000".
        otp.onOtpChanged(if (code == "000000") "111111" else "000000")
        otp.submitOtp()
        until { otp.state.value.errorMessage != null }
        assertEquals("Invalid OTP. Please try again.", otp.state.value.errorMessage)
        // A wrong code must emit no Verified event and must leave the card linked.
        assertTrue(verified.isEmpty())
        assertEquals("8800000000001", ana.loyaltyCard)

        otp.onOtpChanged(code)
        otp.submitOtp()
        until { verified.any { it is MobileVerificationCodeEvent.Verified } }
        // The OTP screen's approval hands the unlink to the overview, which looks the card up again as it shows.
        card.syncPuregoldCardNumber()
        // The unlink is requested once the lookup is under way, not after it ends.
        until { card.uiStateFlow.value.loadingCard }
        card.requestUnlinkLoyaltyCard()
        // Both conditions are needed: the success event can arrive before loadingCard drops back
        // to false.
        until { events.any { it is MembershipEvent.ShowSuccess } && !card.uiStateFlow.value.loadingCard }
        assertNull(ana.loyaltyCard)
        assertNull(card.uiStateFlow.value.membershipCardNumber)
        // The card the home shows stays gone after that lookup.
        assertNull(runBlocking { koin.get<MembershipRepository>().getLoyaltyCards().first() })
    }

    @Test
    fun tnapApplicationWithAMissingFieldIsRefused() {
        val submitted = mutableListOf<Pair<String, String>>()
        // Every accepted submission is recorded as a name and address pair, so an empty list
        // proves a refusal.
        compose.setContent { ApplyTnapDialog(onSubmit = { name, address -> submitted += name to address }, onDismiss = {}) }
        // The buttons show their labels a moment after they appear.
        compose.mainClock.advanceTimeBy(1000)

        compose.onNodeWithText("Store name").performTextInput("Aling Nena Store")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Please fill in your store name and address.").assertIsDisplayed()
        // With the address still empty, the error text is shown and onSubmit is never called.
        assertEquals(emptyList<Pair<String, String>>(), submitted)

        compose.onNodeWithText("Store address").performTextInput("12 Mabini St")
        compose.onNodeWithText("Submit").performClick()
        // Exactly one pair: the refused click earlier added nothing.
        assertEquals(listOf("Aling Nena Store" to "12 Mabini St"), submitted)
    }
}
