/*
 * Draws a three-column PIN keypad and a row of dot indicators for PIN entry in Compose. NumPad
 * builds a twelve-key list, renders each key through NumKey inside a fixed grid, and routes clicks
 * by key value to the backspace, biometric or digit callbacks. Where a nullable callback is
 * supplied, it takes precedence over its defaulted counterpart. PinInputIndicator draws six
 * PinIndicator dots and fills those whose index is below the count it is given. CashKey is a
 * separate rounded clickable box with the same content-slot shape as NumKey.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import resources.Res
import resources.backspace
import resources.biometrics
import theme.AppColors
import org.jetbrains.compose.resources.painterResource
import kotlin.collections.listOf

@Composable
fun CashKey(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    enabled: Boolean,
    onClick: () -> Unit,
){


    // Clipping comes before the caller's modifier and before clickable, so any background the
    // caller adds and the click ripple both stay inside the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(AppColors.keyCornerRadius()))
            .then(modifier)
            .clickable(enabled = enabled, onClick = onClick)
    ){
        // The padding sits inside the clickable box, so the spacing around the content also
        // responds to clicks.
        Box(
            modifier = Modifier.padding(AppColors.defaultSpacing()),
            contentAlignment = Alignment.Center,
            content = { content() },
        )
    }
}

@Composable
fun NumKey(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    enabled: Boolean,
    onClick: () -> Unit,
){
    // The key padding goes on the Button's outer modifier, so it spaces keys apart in the grid
    // rather than growing the button. Disabled keys keep the white container and only grey their
    // content.
    Button(
        modifier = modifier
            .padding(AppColors.keyPadding()),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = Color.White,
            disabledContentColor = Color.Gray,
        ),
        onClick = { onClick() }
    ){
        Box(
            contentAlignment = Alignment.Center,
            content = { content() }
        )
    }
}

@Composable
fun NumPad(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showBiometric: Boolean = false,
    onNumKeyClick: (String) -> Unit = {},
    onClickBackSpace: () -> Unit = {},
    enableBackButton: Boolean = true,
    onKeyClicked: ((String) -> Unit)? = null,
    onBackSpace: (() -> Unit)? = null,
    onClickBiometrics: () -> Unit = {},
){
    // Both layouts hold twelve keys, so three columns always give four full rows. Only the
    // bottom-left slot differs: it is biometric or blank.
    val numpadKeys = if (showBiometric) {
        listOf(
            KeypadKey.Digit1Key, KeypadKey.Digit2Key, KeypadKey.Digit3Key,
            KeypadKey.Digit4Key, KeypadKey.Digit5Key, KeypadKey.Digit6Key,
            KeypadKey.Digit7Key, KeypadKey.Digit8Key, KeypadKey.Digit9Key,
            KeypadKey.BiometricKey, KeypadKey.Digit0Key, KeypadKey.BackspaceKey,
        )
    } else {
        listOf(
            KeypadKey.Digit1Key, KeypadKey.Digit2Key, KeypadKey.Digit3Key,
            KeypadKey.Digit4Key, KeypadKey.Digit5Key, KeypadKey.Digit6Key,
            KeypadKey.Digit7Key, KeypadKey.Digit8Key, KeypadKey.Digit9Key,
            KeypadKey.BlankKey, KeypadKey.Digit0Key, KeypadKey.BackspaceKey,
        )
    }

    // The fixed three columns are what turn the twelve-entry list into the familiar phone-style
    // layout.
    LazyVerticalGrid(
        modifier = modifier
            .padding(AppColors.defaultSpacing()),
        columns = GridCells.Fixed(3),
    ){
        // With key = null, items are identified by position. A key is enabled only when the pad is
        // enabled and the key is not blank, and backspace additionally needs enableBackButton. For
        // example, enabled = true and enableBackButton = false disables just backspace and the
        // blank slot.
        items(
            items = numpadKeys,
            key = null
        ){key ->
            NumKey(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    when(key){
                        // Image draws the biometric drawable in its own colors, so it is not
                        // tinted by the button's content color.
                        KeypadKey.BiometricKey -> {
                            Image(
                                modifier = Modifier
                                    .padding(vertical = AppColors.defaultSpacing()),
                                painter = painterResource(Res.drawable.biometrics),
                                contentDescription = null
                            )
                        }
                        // Icon takes the button's content color, so backspace turns primary when
                        // enabled and grey when disabled.
                        KeypadKey.BackspaceKey -> {
                            Icon(
                                modifier = Modifier
                                    .padding(vertical = AppColors.defaultSpacing()),
                                painter = painterResource(Res.drawable.backspace),
                                contentDescription = null
                            )
                        }
                        else -> {
                            // Digits, and the blank key, render key.value as text. The blank key
                            // is never clickable.
                            TextLabelLarge(
                                modifier = Modifier
                                    .padding(vertical = AppColors.defaultSpacing()),
                                text = key.value,
                                fontFamily = FontFamily.Default,
                            )
                        }
                    }
                },
                enabled = enabled && key != KeypadKey.BlankKey && (enableBackButton || key != KeypadKey.BackspaceKey),
                onClick = {
                    when(key.value){
                        // Clicks are matched by key.value rather than by the key object. The
                        // nullable onBackSpace wins when it is non-null; otherwise
                        // onClickBackSpace runs. Digits follow the same rule with onKeyClicked
                        // over onNumKeyClick.
                        KeypadKey.BackspaceKey.value -> {
                            (onBackSpace ?: onClickBackSpace)()
                        }
                        // The biometric callback has no nullable alternative, and it is reachable
                        // only when showBiometric put this key in the list.
                        KeypadKey.BiometricKey.value -> {
                            onClickBiometrics()
                        }
                        else -> { (onKeyClicked ?: onNumKeyClick)(key.value) }
                    }
                }
            )
        }
    }
}

@Composable
private fun PinIndicator(
    modifier: Modifier,
    content: @Composable () -> Unit,
    filled: Boolean = false,
    unfilledColor: Color,
    filledColor: Color,
){
    // Each dot sits centered in its own weighted row, so the dots spread evenly across the
    // parent's width.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = modifier
            .padding(horizontal = AppColors.pinSpacing()),
    ) {
        // Filled dots are sized by defaultSpacing and empty ones by pinSpacing, so state can
        // change a dot's size as well as its color.
        Column(
            modifier = Modifier
                .size(if (filled) AppColors.defaultSpacing() else AppColors.pinSpacing())
                .clip(CircleShape)
                .background(if (filled) filledColor else unfilledColor),
            content = { content() }
        )
    }
}

@Composable
fun PinInputIndicator(
    modifier: Modifier,
    filledCount: Int = 0,
    unfilledColor: Color = MaterialTheme.colorScheme.outlineVariant,
    filledColor: Color = MaterialTheme.colorScheme.primary,
    pinSize: Int? = null,
){
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = modifier
            .padding(vertical = AppColors.pinSpacing())
            .padding(horizontal = AppColors.defaultSpacing()),
    ) {
        // There are always six dots. Dot i is filled when i is below pinSize if pinSize is
        // non-null, otherwise below filledCount. For example, filledCount = 4 with no pinSize
        // fills dots 0–3. Any count of six or more fills all six, and zero or a negative count
        // fills none.
        repeat(6){
            // Each dot gets equal weight, so the six share the row width equally regardless of
            // size.
            PinIndicator(
                modifier = Modifier.weight(weight = 1f),
                content = {},
                filled = it < (pinSize ?: filledCount),
                filledColor = filledColor,
                unfilledColor = unfilledColor,
            )
        }
    }
}
