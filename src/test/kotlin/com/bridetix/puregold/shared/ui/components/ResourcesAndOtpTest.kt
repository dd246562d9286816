/*
 * Checks that the generated resource accessors resolve strings, a vector drawable, a bitmap
 * drawable and a font under Robolectric. It also checks that OtpView refuses input beyond its box
 * count. The `composeHost` rule has order 0 and the compose rule order 1, so the host rule wraps
 * the compose rule. Sizes and OTP text are captured in local variables written during composition
 * and read after `setContent` returns.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.font.FontFamily
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.Res
import resources.buttonOkay
import resources.ic_search
import resources.imgPaymentGcash
import resources.robotoExtraBold
import resources.shop_now
import stubs.composeHost

@RunWith(RobolectricTestRunner::class)
class ResourcesAndOtpTest {
    /**
     * The lower order makes this rule the outer one, applied before the compose rule starts.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun stringAccessorsShowTheirKeyWords() {
        compose.setContent {
            Text(stringResource(Res.string.shop_now))
            Text(stringResource(Res.string.buttonOkay))
        }
        compose.onNodeWithText("Shop now").assertIsDisplayed()
        compose.onNodeWithText("Okay").assertIsDisplayed()
    }

    @Test
    fun drawablesAndFontLoad() {
        // Written inside the composition and read once `setContent` has composed the content.
        var vectorSize = Size.Unspecified
        var bitmapSize = Size.Unspecified
        compose.setContent {
            val vector = painterResource(Res.drawable.ic_search)
            val bitmap = painterResource(Res.drawable.imgPaymentGcash)
            vectorSize = vector.intrinsicSize
            bitmapSize = bitmap.intrinsicSize
            Image(vector, null)
            Image(bitmap, null)
            // The test tag gives the font text a node to find, since its displayed text alone is
            // not unique evidence the font loaded.
            Text("Font", fontFamily = FontFamily(Font(Res.font.robotoExtraBold)), modifier = Modifier.testTag("font"))
        }
        compose.onNodeWithTag("font").assertIsDisplayed()
        assertEquals(8f, bitmapSize.width)
        // The vector is only required to be square, so the test does not depend on its exact
        // dimensions.
        assertEquals(vectorSize.width, vectorSize.height)
    }

    @Test
    fun otpTakesNoMoreDigitsThanItsBoxes() {
        // The state lives outside the composition, and the callback writes it back. OtpView
        // therefore recomposes with the accepted text, and a refused input leaves it unchanged.
        var otp by mutableStateOf("")
        compose.setContent {
            OtpView(text = otp, count = 4) { otp = it }
        }
        // The OTP's editable field is found by its set-text action rather than by a tag.
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("12")
        assertEquals("12", otp)
        // Appending "345" to "12" would give 5 digits against 4 boxes, so the whole input is
        // refused rather than cut to "12345".
        field.performTextInput("345")
        assertEquals("12", otp)
        // "12" plus "34" fills exactly the 4 boxes, so it is accepted.
        field.performTextInput("34")
        assertEquals("1234", otp)
    }
}
