/*
 * Launches the whole app through Launcher against a StubServer and drives the first-launch screens
 * in Compose. Skipping onboarding leads to the mobile-number screen, and Back on onboarding
 * finishes the activity. Each step waits with until for the expected text or state before it acts.
 */
package com.bridetix.puregold

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Launcher
import stubs.StubServer
import stubs.until

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Searches the unmerged tree so that text inside merged parents such as buttons is found, and
     * returns false instead of failing when nothing matches, which suits polling.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFirstLaunchGoesFromTheSplashThroughOnboardingToTheGuestLanding() {
        val server = StubServer(port = 0).start()
        System.setProperty("api.baseUrl", server.baseUrl)
        Launcher.launchApp().use {
            until { shows("Skip>>") }
            // onFirst, because more than one node may carry the text in the unmerged tree.
            compose.onAllNodes(hasText("Skip>>"), useUnmergedTree = true).onFirst().performClick()
            until { shows("Mobile number") }
        }
        server.stop()
        System.clearProperty("api.baseUrl")
    }

    @Test
    fun backOnAFirstLaunchsOnboardingLeavesTheApp() {
        val server = StubServer(port = 0).start()
        System.setProperty("api.baseUrl", server.baseUrl)
        Launcher.launchApp().use { scenario ->
            until { shows("Skip>>") }
            lateinit var activity: ComponentActivity
            // onActivity hands the activity over on the main thread, and the lateinit is set
            // before the next line reads it.
            scenario.onActivity { activity = it as ComponentActivity }
            activity.onBackPressedDispatcher.onBackPressed()
            until { activity.isFinishing }
        }
        server.stop()
        System.clearProperty("api.baseUrl")
    }
}
