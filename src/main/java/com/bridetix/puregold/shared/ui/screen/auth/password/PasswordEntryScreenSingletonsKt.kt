/*
 * Holds composable lambdas as object fields so the same instances are reused: a public text-button
 * label, and private samples that render parts of the password entry screen with fixed placeholder
 * inputs and empty callbacks. Each Surface variant passes its bare sample lambda as the Surface
 * content, so that form draws on a Material surface.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridetix.puregold.shared.global.data.model.response.auth.CustomerEmail
import com.bridetix.puregold.shared.ui.components.AppText
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.password_text_button_label

internal object PasswordEntryScreenSingletonsKt {
    /**
     * The RowScope receiver lets this fill a row-based button content slot, and stringResource
     * reads the label during composition.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        AppText(text = stringResource(Res.string.password_text_button_label))
    }

    /**
     * Seventeen empty lambdas fill the PasswordEntryActions constructor positionally, and a
     * default PasswordEntryState gives the starting state.
     */
    private val passwordEntryContentSample: @Composable () -> Unit = {
        PasswordEntryContent(
            PasswordEntryActions(
                {}, {}, {}, {}, {}, {}, {}, {}, {},
                {}, {}, {}, {}, {}, {}, {}, {}
            ),
            PasswordEntryState()
        )
    }

    private val phoneVerificationFormSample: @Composable () -> Unit = {
        PhoneVerificationForm(Modifier, "123456", "9000000000", true, null, {}, {}, {})
    }

    private val phoneVerificationFormSurface: @Composable () -> Unit = {
        Surface(content = phoneVerificationFormSample)
    }

    private val passwordFormSample: @Composable () -> Unit = {
        PasswordForm(Modifier, PasswordEntryState(), {}, {}, {})
    }

    private val passwordFormSurface: @Composable () -> Unit = {
        Surface(content = passwordFormSample)
    }

    private val emailVerificationFormSample: @Composable () -> Unit = {
        // Sample accounts; the first one is shown as selected
        val emails = listOf(
            CustomerEmail("sample123@mail.example", "9asdf78a7sdf89adf687ad5sg675sdf4g64s"),
            CustomerEmail("emailSample@mail.example", "9f76n8v7nb57cvbn654cvb45cb987zxcv987")
        )
        EmailVerificationForm(Modifier, "123456", emails[0], emails, true, null, {}, {}, {})
    }

    private val emailVerificationFormSurface: @Composable () -> Unit = {
        Surface(content = emailVerificationFormSample)
    }

    private val actionButtonSample: @Composable () -> Unit = {
        PasswordEntryActionButton(Modifier, {})
    }
}
