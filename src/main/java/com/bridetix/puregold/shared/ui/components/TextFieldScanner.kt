/*
 * Lets a code be typed where a scanner would read one. The typed text lives in local state, Cancel
 * calls onCancel directly, and Submit checks the text before passing it on. onFailure is accepted
 * here but never called.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.buttonCancel
import resources.buttonSubmit

/**
 * Takes a code typed in where a scanner would read one: submitting hands the trimmed text to
 * onScanned, and an empty field goes to onInvalid. Typing can't fail the way a camera read can,
 * so onFailure is left to the callers that read a camera.
 */
@Composable
fun TextFieldScanner(
    modifier: Modifier,
    onScanned: (String) -> Unit,
    onCancel: () -> Unit,
    onInvalid: (String) -> Unit,
    onFailure: (String) -> Unit,
) {
    // Kept with remember so the typed text survives recomposition. It starts empty and is lost
    // when this composable leaves the composition.
    var code by remember { mutableStateOf("") }
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedTextField(value = code, onValueChange = { code = it }, singleLine = true, label = { Text("Code") })
        Row {
            TextButton(onClick = onCancel) { Text(stringResource(Res.string.buttonCancel)) }
            // isBlank catches both an empty field and one holding only spaces, so "   " goes to
            // onInvalid. Otherwise " AB12 " reaches onScanned as "AB12".
            Button(onClick = { if (code.isBlank()) onInvalid("Please enter the code.") else onScanned(code.trim()) }) {
                Text(stringResource(Res.string.buttonSubmit))
            }
        }
    }
}
