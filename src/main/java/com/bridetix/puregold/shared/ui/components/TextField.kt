/*
 * Provides Compose input fields that keep their own text or menu state and report accepted changes
 * to the caller through callbacks. The dropdown field shows the caller's value and changes it only
 * by calling back when a menu item is picked, so the caller must feed the chosen string back in.
 * The two free-text fields copy the caller's value into a remembered TextFieldValue, filter each
 * edit, and commit and report it only if it passes. A non-empty supporting message switches a
 * field to error styling.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.pricing.normalizeAmount
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropdownTextField(
    modifier: Modifier = Modifier,
    enabled : Boolean = true,
    hint : String = "",
    value : String,
    label : String? = null,
    onSelectItem :(String) -> Unit = {},
    dropDownOptions: List<String> = emptyList(),
    onSelect: ((String) -> Unit)? = null,
    options: List<String>? = null,
    supportingText: String? = null
) {
    // Callers that pass supportingText name the field by label; the others by hint, with label as
    // the line under it.
    val title = hint.ifEmpty { label.orEmpty() }
    // With a hint, the label becomes the line under the field; without one, supportingText is. For
    // example, hint "Bank" with label "Required" gives title "Bank" and a red "Required" line,
    // while hint "" with label "Bank" and no supportingText gives title "Bank" and no line, so the
    // field is not marked as an error.
    val support = if (hint.isEmpty()) supportingText else label
    // Whether the menu is open. It is flipped by the box's expand callback and cleared by
    // dismissing the menu or picking an item.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = {
            isExpanded = !isExpanded
        },
        modifier = Modifier
    ) {
        // onValueChange is empty, so typing never changes the shown text; it only changes when the
        // caller passes a new value, usually after a selection.
        OutlinedTextField(
            modifier = Modifier
                .then(modifier)
                .padding(AppColors.dropdownPadding)
                .fillMaxWidth(),
            value = value,
            enabled = enabled,
            onValueChange = {

            },
            label = {
                TextLabelLarge(text = title)
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded)
            },
            supportingText = if (support != null) {
                {
                    // Remembered inside the supporting slot, so it starts false each time the slot
                    // re-enters composition. If support goes null and comes back, the message
                    // fades in again after the delay.
                    var isErrorVisible by remember {
                        mutableStateOf(false)
                    }
                    // Reveal the message shortly after it is first composed
                    LaunchedEffect(key1 = Unit) {
                        delay(100)
                        isErrorVisible = true
                    }
                    AnimatedVisibility(
                        visible = isErrorVisible,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        TextBodySmall(
                            modifier = Modifier,
                            text = support,
                            fontWeight = FontWeight.Normal,
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                }
            } else null,
            isError = !support.isNullOrEmpty(),
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                disabledLabelColor = MaterialTheme.colorScheme.primary,
                disabledBorderColor = MaterialTheme.colorScheme.primary,
                errorBorderColor = MaterialTheme.colorScheme.error,
                disabledSupportingTextColor = MaterialTheme.colorScheme.error,
            )
        )
        // A non-null options list wins over dropDownOptions, even when it is empty, in which case
        // the menu has no items.
        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = {
                isExpanded = false
            }
        ) {
            (options ?: dropDownOptions).forEach {
                // Only one callback runs per pick: onSelect when given, otherwise onSelectItem.
                // The menu is closed after it.
                DropdownMenuItem(
                    onClick = {
                        (onSelect ?: onSelectItem)(it)
                        isExpanded = false
                    },
                    modifier = Modifier
                ) {
                    TextLabelLarge(text = it)
                }
            }
        }
    }
}

/**
 * A null text is shown as an empty line rather than leaving the slot out.
 */
@Composable
fun SupportingText(text: String? = null) {
    TextBodySmall(
        modifier = Modifier,
        text = text ?: "",
        fontWeight = FontWeight.Normal
    )
}

@Composable
fun TextFieldBasic(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLines: Int = 1,
    value: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextChanged: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Keyed on value, so whenever the caller passes a different string the state is rebuilt with
    // the cursor at the end. If the caller echoes each accepted edit back as value, that rebuild
    // replaces the selection set in onValueChange.
    var state by remember(value) { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }

    var isFocused by remember { mutableStateOf(false) }

    if (isFocused) {
        SideEffect {
            isFocused = false
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // The field is bold, centred and sized by AppColors.inputTextSize. Pressing Done clears focus
    // rather than just hiding the keyboard.
    BasicTextField(
        modifier = Modifier
            .then(modifier)
            .onFocusChanged { focusState ->
                // Select the whole text once the field gains focus
                if (focusState.hasFocus) {
                    // Runs after a 10 ms pause instead of inside the focus callback. It reads
                    // state when it runs, so it selects whatever text is current at that moment.
                    coroutineScope.launch {
                        delay(10)
                        val currentText = state.text
                        state = state.copy(selection = TextRange(0, currentText.length))
                    }
                }
            }
            .pointerInput(Unit) {
                // A tap on the field hides the soft keyboard instead of leaving it open.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                })
            },
        value = state,
        enabled = enabled,
        textStyle = LocalTextStyle.current.copy(
            fontSize = AppColors.inputTextSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        onValueChange = { newState ->
            println("text: ${newState.text}")
            val separators = listOf(',', '-', ' ')

            //return if last character is ',' '-' or ' '
            if (newState.text.isNotEmpty() && separators.contains(newState.text.last())) {
                // A rejected edit leaves state untouched, so the field keeps showing the previous
                // text and the caller is not told. For example, typing "-" after "12" leaves "12".
                return@BasicTextField
            }

            // allow at most one decimal point
            if (newState.text.isNotEmpty()) {
                // Counts '.' characters, so "1.2.3" (two points) is dropped while "1.2" passes.
                val pointCount = newState.text.count { ".".contains(it) }
                if (pointCount > 1) {
                    return@BasicTextField
                }
            }
            // allow at most two decimal places
            if (newState.text.substringAfter('.', "").length > 2) {
                // substringAfter returns "" when there is no point, so whole numbers always pass.
                // "12.34" leaves "34" and is kept; "12.345" leaves "345", length 3, and is
                // dropped.
                return@BasicTextField
            }

            if (isFocused) {
                isFocused = false
                state = newState.copy(text = newState.text, selection = TextRange(0, newState.text.length))
            } else {
                // The caller is told the same text in both branches; only the selection differs.
                state = newState
            }

            onTextChanged(newState.text)
        },
        maxLines = maxLines,
        visualTransformation = visualTransformation
    )

}

@Composable
fun TextFieldOutlined(
    modifier: Modifier = Modifier,
    enabled : Boolean = true,
    hint : String? = null,
    label : String? = null,
    imeAction: ImeAction = ImeAction.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIconPainter: Painter? = null,
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    isAlphanumeric: Boolean = false,
    isCurrency: Boolean = false,
    trailingIconPainter: Painter? = null,
    readOnly: Boolean = false,
    value : String? = null,
    updatedValue: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextChanged : (String) -> Unit = {},
    onTrailingIconClick: () -> Unit = {},
    onDone: () -> Unit = {},
    onValueChange: ((String) -> Unit)? = null,
    placeholder: String? = null,
    errorText: String? = null,
    errorMessage: String? = null,
    supportingText: String? = null,
    trailingIcon: Painter? = null,
    singleLine: Boolean = false,
    onValueChanged: ((String) -> Unit)? = null,
) {
    // Each pair of alias parameters collapses into one value: trailingIconPainter wins over
    // trailingIcon, errorText wins over supportingText, and singleLine forces a single line
    // regardless of maxLines.
    val trailingIconPainter = trailingIconPainter ?: trailingIcon
    val errorText = errorText ?: supportingText
    val maxLines = if (singleLine) 1 else maxLines
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(value = false) }
    // Seeded from value only on first composition, so later changes to value are ignored. Outside
    // text reaches the field through updatedValue.
    var text by remember { mutableStateOf(TextFieldValue ( value ?: "" )) }
    val patternStr = "^[a-zA-Z0-9]*$"
    // Matches ASCII letters and digits only. Because of '*' it also matches the empty string, so
    // clearing the field is allowed.
    val pattern = remember { Regex(patternStr) }
    Row (
        modifier = Modifier.then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        // An externally supplied text replaces the current one
        LaunchedEffect(updatedValue) {
            // An empty or null updatedValue is skipped, so it cannot clear the field. The copy
            // keeps the current selection and composition.
            if (!updatedValue.isNullOrEmpty()) {
                text = text.copy(text = updatedValue)
            }
        }
        OutlinedTextField(
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                },
            // A disabled field never focuses, so its label never floats and Material never shows a
            // placeholder under it; an empty disabled field shows the placeholder as its text.
            value = if (enabled || text.text.isNotEmpty()) text else TextFieldValue(placeholder.orEmpty()),
            onValueChange = {
                if (it.text.length <= maxLength) {
                    // An edit longer than maxLength is dropped entirely, including a paste that
                    // would overflow. Modes are exclusive: alphanumeric filtering wins over
                    // currency when both flags are set.
                    if (isAlphanumeric) {
                        if (it.text.isEmpty() || pattern.matches(it.text)) {
                            text = it
                            (onValueChange ?: onValueChanged ?: onTextChanged)(text.text)
                        }
                    } else if (isCurrency) {
                        // Every currency edit is passed through normalizeAmount. A null result
                        // empties the field, and the cursor is always put at the end of the
                        // normalised text, so mid-string edits jump the cursor.
                        val formatted = normalizeAmount(it.text, "\u20b1") ?: ""
                        text = text.copy(text = formatted, selection = TextRange(formatted.length))
                        (onValueChange ?: onValueChanged ?: onTextChanged)(text.text)
                    } else {
                        // Only the first non-null callback is called, in the order onValueChange,
                        // onValueChanged, onTextChanged; the same order is used in every branch.
                        text = it
                        (onValueChange ?: onValueChanged ?: onTextChanged)(text.text)
                    }
                }
            },
            enabled = enabled,
            readOnly = readOnly,
            label = {
                TextLabelLarge(text = label ?: placeholder ?: "")
            },
            leadingIcon = if (leadingIconPainter != null) {
                {
                    Icon(
                        painter = leadingIconPainter,
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
            } else null,
            trailingIcon = if (trailingIconPainter != null) {
                {
                    // The trailing icon is clickable and calls onTrailingIconClick. The leading
                    // icon is drawn without a click handler.
                    IconButton(
                        onClick = {
                            onTrailingIconClick()
                        }
                    ) {
                        Icon(
                            painter = trailingIconPainter,
                            contentDescription = null,
                            modifier = Modifier
                        )
                    }
                }
            } else null,
            supportingText = if ((hint ?: errorText ?: errorMessage) != null) {
                {
                    // hint takes priority over errorText, which takes priority over errorMessage.
                    // The slot appears when any of them is non-null, but isError needs the chosen
                    // one to be non-empty. For example, hint "" with errorText "Bad" shows an
                    // empty line with no error styling, because hint is non-null and wins.
                    SupportingText(text = hint ?: errorText ?: errorMessage.orEmpty())
                }
            } else null,
            isError = !(hint ?: errorText ?: errorMessage).isNullOrEmpty(),
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onDone()
                    keyboardController?.hide()
                }
            ),
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(AppColors.fieldCornerRadius),
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = if (hint.isNullOrEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                disabledLabelColor = if (hint.isNullOrEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                disabledBorderColor = if (hint.isNullOrEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                disabledSupportingTextColor = MaterialTheme.colorScheme.error,
            )
        )
    }
}
