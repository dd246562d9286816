package com.bridetix.puregold.shared.ui.screen.membership

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.bridetix.puregold.shared.ui.components.ApplyTnapDialog
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.bridetix.puregold.resources.AndroidContextProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun tnapApplicationWithAMissingFieldIsRefused() {
        val submitted = mutableListOf<Pair<String, String>>()
        compose.setContent { ApplyTnapDialog(onSubmit = { name, address -> submitted += name to address }, onDismiss = {}) }
        // The buttons show their labels a moment after they appear.
        compose.mainClock.advanceTimeBy(1000)

        compose.onNodeWithText("Store name").performTextInput("Aling Nena Store")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Please fill in your store name and address.").assertIsDisplayed()
        assertEquals(emptyList<Pair<String, String>>(), submitted)

        compose.onNodeWithText("Store address").performTextInput("12 Mabini St")
        compose.onNodeWithText("Submit").performClick()
        assertEquals(listOf("Aling Nena Store" to "12 Mabini St"), submitted)
    }
}
