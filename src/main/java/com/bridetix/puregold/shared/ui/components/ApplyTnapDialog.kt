/*
 * Collects a store name and a store address in a dialog and hands them on only when both are
 * filled in. Each field writes its own remembered state and clears the error as the user types.
 * The Submit button checks the two values and then either sets the error, which shows under the
 * fields, or passes both trimmed values to onSubmit. The dialog does not close itself after a
 * submit; onDismiss, run by Cancel or by a tap outside, is how it closes.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel
import theme.AppColors

/**
 * The TNAP membership application: a store name and a store address, both required. Submit hands
 * both on only when neither is blank; otherwise the dialog stays and says what is missing.
 */
@Composable
fun ApplyTnapDialog(
    onSubmit: (storeName: String, storeAddress: String) -> Unit,
    onDismiss: () -> Unit,
) {
    var storeName by remember { mutableStateOf("") }
    var storeAddress by remember { mutableStateOf("") }
    // An empty string means there is no error. A non-empty value is both the flag and the text
    // shown.
    var error by remember { mutableStateOf("") }

    Dialog(onDismissRequest = { onDismiss() }) {
        Card(shape = RoundedCornerShape(AppColors.dialogCornerRadius)) {
            Column(modifier = Modifier.padding(AppColors.dialogPadding)) {
                TextBodyLarge(text = "Apply for TNAP membership")
                // Typing clears the error at once, so the message disappears as soon as the user
                // edits either field.
                TextFieldOutlined(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Store name",
                    onValueChanged = { storeName = it; error = "" },
                )
                TextFieldOutlined(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Store address",
                    onValueChanged = { storeAddress = it; error = "" },
                )
                if (error.isNotEmpty()) {
                    TextBodySmall(text = error, color = MaterialTheme.colorScheme.error)
                }
                // isBlank counts input made only of whitespace as missing, so "   " is rejected.
                // trim removes the outer spaces from values that pass, so "  Shop " arrives as
                // "Shop".
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Submit",
                    onClick = {
                        if (storeName.isBlank() || storeAddress.isBlank()) {
                            error = "Please fill in your store name and address."
                        } else {
                            onSubmit(storeName.trim(), storeAddress.trim())
                        }
                    },
                )
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.cancel),
                    onClick = { onDismiss() },
                )
            }
        }
    }
}
