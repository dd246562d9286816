/*
 * Supplies ready-made composable lambdas for the deactivation OTP screen: a back-arrow icon, a
 * "Resend OTP" label for use inside a Row, and a "Confirmation" title. A private lambda renders
 * DeactivateOtpContent with a default DeactivateOTPUIState and a callback whose four handlers do
 * nothing. This gives a standalone rendering of the screen with no behaviour.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.arrowLeft

object DeactivateOtpComposables {
    private val screenLambda: @Composable () -> Unit = { DeactivateOtpContent() }

    val confirmationLambda: @Composable (() -> Unit) = { ConfirmationText() }
    val backIconLambda: @Composable (() -> Unit) = { BackIcon() }
    /**
     * Typed with a RowScope receiver because ResendButton is a RowScope extension, so this lambda
     * can only be invoked inside a row scope.
     */
    val resendButtonLambda: @Composable (RowScope.() -> Unit) = { ResendButton() }

    @Composable
    private fun BackIcon() {
        // contentDescription is null, so accessibility services announce nothing for this icon.
        Icon(
            painter = painterResource(Res.drawable.arrowLeft),
            contentDescription = null
        )
    }

    @Composable
    private fun RowScope.ResendButton() {
        TextLabelLarge(
            text = "Resend OTP",
        )
    }

    @Composable
    fun ConfirmationText() {
        TextTitleLarge(
            text = "Confirmation",
        )
    }

    @Composable
    private fun DeactivateOtpContent() {
        // Resolves to the overload that takes a callback and state, not to this no-argument
        // function; the handlers are empty, so taps and OTP input have no effect.
        DeactivateOtpContent(
            callback = DeactivateOTPCallback(
                onBackPressed = ::onBackPressed,
                onClickResendOTP = ::onClickResendOtp,
                onEnterMobileOtp = ::onEnterMobileOtp,
                onClickConfirm = ::onClickConfirm
            ),
            state = DeactivateOTPUIState()
        )
    }

    private fun onBackPressed(){}

    private fun onClickResendOtp(){}

    private fun onEnterMobileOtp(it: String){}

    private fun onClickConfirm(){}
}
