package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dimens.otpTextVerticalPadding

/**
 * Draws a single OTP cell.
 * A [state] of 2 draws a bordered cell, a [state] of 1 draws an underline below the character.
 */
@Composable
private fun CharView(
    index: Int,
    text: String,
    borderColor: Color,
    width: Dp,
    state: Int = 1,
    backgroundColor: Color = Color.Transparent,
    masked: Boolean = false,
    maskText: String = ""
) {
    // The bordered cell is square, width by width, while the underlined cell sets only its width
    // and takes its height from the text.
    val modifier = if (state == 2) {
        Modifier
            .size(width)
            .border(width = 1.dp, color = borderColor, shape = Material2Theme.shapes.medium)
            .padding(bottom = 4.dp)
            .background(backgroundColor)
    } else {
        Modifier
            .width(width)
            .background(backgroundColor)
    }
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When masked, every filled cell shows the whole maskText string in place of its
        // character; an empty maskText leaves filled cells blank.
        val char = if (index < text.length) {
            if (masked) maskText else text[index].toString()
        } else ""
        Text(
            modifier = modifier
                .padding(vertical = otpTextVerticalPadding)
                .wrapContentHeight(),
            text = char,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // Any state other than 1 or 2 gets the width-only modifier and no underline, so it draws
        // neither border nor indicator.
        if (state == 1) {
            Spacer(modifier = Modifier.height(2.dp))
            // The underline uses borderColor, so the default Color.Unspecified gives no visible
            // line.
            Box(
                modifier = Modifier
                    .background(borderColor)
                    .height(1.dp)
                    .width(width)
            )
        }
    }
}

/**
 * @param modifier modifier for customizing OtpText layout
 * @param text text value to update [BasicTextField]
 * @param borderColor this is color of OtpView border or indicator
 * @param textSize used to derive the default cell width
 * @param cellWidth this is cell width
 * @param count number of characters to be displayed as OtpView
 * @param state state of OtpView: 1 draws underlined cells, 2 draws bordered cells
 * @param enabled whether the text field is enabled
 * @param masked Boolean to handle mask  or None
 * @param maskText String to get the text used for masking
 * @param keyboardOptions options for the keyboard
 * @param onOtpTextChange Called with updated text on [BasicTextField]
 */
@Composable
fun OtpView(
    modifier: Modifier = Modifier,
    text: String = "",
    borderColor: Color = Color.Unspecified,
    textSize: TextUnit = 16.sp,
    cellWidth: Dp = textSize.value.dp * 2,
    count: Int = 4,
    state: Int = 1,
    enabled: Boolean = true,
    masked: Boolean = false,
    maskText: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
    onOtpTextChange: (String) -> Unit = {},
    textColor: Color = Color.Unspecified,
    boxSize: Dp? = null,
    otpCount: Int? = null,
    maxLines: Int = 1,
    readOnly: Boolean = false,
    onValueChange: ((String) -> Unit)? = null
) {
    // adding a focus requester and use it to get focused when screen loads
    val focusRequester by remember {
        // Remembered so the same requester stays bound to the field across recompositions; a new
        // one each time would leave requestFocus pointing at a detached requester.
        mutableStateOf(FocusRequester())
    }
    // Edits longer than count are dropped, not truncated, so a paste of more than count characters
    // leaves the text unchanged. The text field draws no glyphs of its own; only the cells in the
    // decoration box show the value.
    val count = otpCount ?: count
    BasicTextField(value = text, onValueChange = {
        // base on changes in [count] filter text
        if (it.length <= count) (onValueChange ?: onOtpTextChange)(it)
    }, modifier = modifier.focusRequester(focusRequester), enabled = enabled, readOnly = readOnly, maxLines = maxLines, keyboardOptions = keyboardOptions, decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each cell reads its own index from the full text, so cells past the text length
                // render empty. With count 4 and text "12", cells 2 and 3 are blank.
                repeat(count) { index ->
                    Spacer(modifier = Modifier.width(2.dp))
                    CharView(
                        index = index,
                        text = text,
                        borderColor = if (borderColor == Color.Unspecified) textColor else borderColor,
                        width = boxSize ?: cellWidth,
                        state = state,
                        masked = masked,
                        maskText = maskText
                    )
                    // Two 2.dp spacers per cell give 4.dp between neighbouring cells and 2.dp at
                    // each outer edge.
                    Spacer(modifier = Modifier.width(2.dp))
                }
            }
        })
    // Keyed on Unit, so focus is requested once when the view enters composition, not again on
    // recomposition. It runs after the focusRequester modifier is attached in this composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
