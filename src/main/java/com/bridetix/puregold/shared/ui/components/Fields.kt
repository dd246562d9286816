/*
 * Wraps Material 3 OutlinedTextField in several preset forms for the app's screens. The screens
 * call these under their own names, so some functions here are only thin aliases. AppTextField is
 * the full form: it filters input by length, can show a display string in place of the raw value,
 * and turns an error message into both a red outline and a line of text below the field. The other
 * fields fix most options and pass value and onValueChange straight through. The caller owns the
 * text state, and each field shows only the value it is handed back. The last functions only
 * rename arguments and forward them to OtpView, LabeledRadioButton and LoadWebData.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardActions
import theme.AppColors

/**
 * An outlined field with a label, an error line under it, and a limit on its length: input past
 * maxLength is not passed on. displayValue, when given, is what the field shows instead of value.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    value: String = "",
    displayValue: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    trailingIcon: Painter? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTrailingIconClick: () -> Unit = {},
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    // The outline turns red for either signal. isError alone marks the field without adding text
    // under it, while a non-empty errorMessage also adds the line below. An empty string counts as
    // no message.
    val showError = isError || !errorMessage.isNullOrEmpty()
    // The column stacks the field over the optional error line. The input filter drops any edit
    // whose result is longer than maxLength rather than cutting it down: with maxLength 4 and text
    // "1234", typing a fifth digit or pasting "56" leaves the caller's value at "1234". When
    // displayValue is set, the edit is made on the shown text, so the callback receives that text
    // changed, not value changed.
    Column(modifier = modifier) {
        // A field that is not enabled takes no touch, so a click modifier on it (a picker's field) gets the tap.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            value = displayValue ?: value,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            isError = showError,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            trailingIcon = trailingIcon?.let {
                { IconButton(onClick = onTrailingIconClick) { Icon(painter = it, contentDescription = null) } }
            },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            // A picked value reads as typed text does: the disabled colours are the enabled ones.
            colors = OutlinedTextFieldDefaults.colors().run {
                // run gives the default unfocused colours as receiver properties, and copy keeps
                // every other colour as it is. The unfocused set is the right source because a
                // disabled field can never take focus.
                copy(
                    disabledTextColor = unfocusedTextColor,
                    disabledLabelColor = unfocusedLabelColor,
                    disabledIndicatorColor = unfocusedIndicatorColor,
                    disabledTrailingIconColor = unfocusedTrailingIconColor,
                    disabledPlaceholderColor = unfocusedPlaceholderColor,
                )
            },
        )
        // Only a non-empty message adds this line, so isError without text changes the outline but
        // adds no height below the field.
        if (!errorMessage.isNullOrEmpty()) {
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = AppColors.spacingSmall),
            )
        }
    }
}

/**
 * A single-line field with a placeholder and a decorative leading icon that has no content
 * description. Every edit goes to the caller unfiltered. fillMaxWidth is chained onto the caller's
 * modifier, so the field always spans its parent's width.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    placeholder: String,
    imeAction: ImeAction,
    leadingIcon: Painter,
    value: String,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(painter = leadingIcon, contentDescription = null) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
    )
}

/**
 * A bare single-line field with no label or placeholder, only a keyboard type and an IME action.
 * Edits go straight to the caller.
 */
@Composable
fun SimpleTextField(
    modifier: Modifier = Modifier,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    value: String,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
    )
}

/** A search field: the keyboard's action clears the focus. */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    label: String,
    imeAction: ImeAction,
    value: String,
    onValueChange: (String) -> Unit,
    onClearFocus: () -> Unit,
) {
    // The keyboard action is registered as onAny, so whatever imeAction is passed (Search, Done,
    // Go) runs onClearFocus. The field does not touch focus itself; the caller's lambda has to do
    // it.
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onClearFocus() }),
    )
}

/** A read-only field of the profile: its label over its value; editable ones show the value in the primary colour. */
@Composable
fun ProfileField(label: String, value: String?, editable: Boolean) {
    // A null value shows as empty text, so the label still sits over an empty line of the same
    // style.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = AppColors.spacingSmall)) {
        Text(text = label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(
            text = value.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            color = if (editable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/** A pick-one field over the given options; the picked option is passed on. */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    value: String,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
    options: List<String>,
) {
    // Maps this function's parameter names onto DropdownTextField: the picked option goes to
    // onSelect and the error message is passed as supportingText.
    DropdownTextField(
        modifier = modifier,
        enabled = enabled,
        value = value,
        label = label,
        onSelect = onValueChange,
        options = options,
        supportingText = errorMessage,
    )
}

/** One rule of a new password, with a mark that tells whether it is met. */
@Composable
fun PasswordRequirementItem(text: String, met: Boolean) {
    // The vertical padding is half of spacingSmall, so stacked rules sit closer together than the
    // gap between the mark and its text.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = AppColors.spacingSmall / 2),
        horizontalArrangement = Arrangement.spacedBy(AppColors.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The mark and its colour both switch on met: a check in the tertiary colour when the rule
        // is met, a bullet in the outline colour otherwise.
        Text(
            text = if (met) "✓" else "•",
            color = if (met) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.outline,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = if (met) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The same row as PasswordRequirementItem under another name, with nothing added.
 */
@Composable
fun RequirementIndicator(text: String, met: Boolean) = PasswordRequirementItem(text, met)

/** The OTP boxes under the name the screens use: one bordered box a digit, no more digits than boxes. */
@Composable
fun OtpTextField(
    value: String,
    color: Color,
    boxSize: Dp = 48.dp,
    otpCount: Int,
    maxLines: Int = 1,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
) {
    // isError replaces the caller's colour with the theme error colour for the borders. boxSize
    // becomes each cell's width and otpCount the number of cells.
    OtpView(
        text = value,
        borderColor = if (isError) MaterialTheme.colorScheme.error else color,
        cellWidth = boxSize,
        count = otpCount,
        state = 2,
        keyboardOptions = keyboardOptions,
        onOtpTextChange = onValueChange,
    )
}

/**
 * A lower-case alias that forwards every argument unchanged to LabeledRadioButton.
 */
@Composable
fun labeledRadioButton(modifier: Modifier = Modifier, label: String, selected: Boolean, onClick: () -> Unit) =
    LabeledRadioButton(modifier = modifier, label = label, selected = selected, onClick = onClick)

@Composable
fun loadWebData(
    modifier: Modifier = Modifier,
    canGoBack: Boolean = true,
    canGoForward: Boolean = true,
    contentText: String? = null,
    webData: String? = null,
    url: String? = null,
    urlHtml: String? = null,
) {
    // content takes the first non-null of contentText, webData, url and urlHtml, in that order,
    // and is empty text when all are null. For example, url "x" with urlHtml "y" yields "x".
    // canGoBack is passed as isEnabled and canGoForward as isVisible.
    LoadWebData(
        modifier = modifier,
        isEnabled = canGoBack,
        isVisible = canGoForward,
        content = contentText ?: webData ?: url ?: urlHtml.orEmpty(),
    )
}
