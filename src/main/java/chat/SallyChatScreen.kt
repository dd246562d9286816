/*
 * Builds a Compose chat screen with a toolbar, an empty body and a bottom input bar.
 * SallyChatScreen wraps a NavController in a SallyChatCallback and passes it to SallyChatContent,
 * which reads onBackPressed when the toolbar's back action fires. Typed text is held in local
 * state inside SallyChatContent. SallyChat draws one message bubble, sized and spaced from
 * AppColors values.
 */
package chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar

import theme.AppColors

/**
 * Sally Chat screen. Navigating back pops the back stack; sent messages are ignored.
 */
@Composable
fun SallyChatScreen(
    navController: NavController
) {
    // A new callback is built on each recomposition. Its first lambda is the one SallyChatContent
    // calls as onBackPressed, and it captures navController, so the pop acts on this screen's back
    // stack.
    SallyChatContent(
        SallyChatCallback(
            { navController.popBackStack() },
            { }
        )
    )
}

/**
 * Chat bubble showing a single message.
 */
@Composable
internal fun SallyChat(title: String) {
    // Modifier order matters here. The bottom padding comes before clip and background, so that
    // spacing falls outside the bubble. bubblePadding comes after background, so it insets the
    // text inside the coloured shape. Only the bottom-start corner is square, which gives the
    // bubble a tail at its lower left.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(bottom = AppColors.bubbleBottomSpacing)
            .clip(
                RoundedCornerShape(
                    topStart = 48.dp,
                    topEnd = 48.dp,
                    bottomEnd = 48.dp,
                    bottomStart = 0.dp
                )
            )
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(AppColors.bubblePadding),
        contentAlignment = Alignment.CenterStart
    ) {
        // onPrimaryContainer is the scheme colour paired with the primaryContainer background
        // above, so the text keeps contrast against the bubble.
        TextLabelLarge(
            text = title,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontFamily = FontFamily.Default
        )
    }
}

/**
 * The input text and focus objects live here rather than in the caller, so each new entry into
 * composition starts with an empty field.
 */
@Composable
internal fun SallyChatContent(callback: SallyChatCallback) {
    // Remembered so the same FocusRequester stays attached to the TextField across recompositions.
    val focusRequester = remember { FocusRequester() }
    // The TextField shows this value and writes each edit back through onValueChange; removing
    // either side would freeze the field. remember keeps the value across recompositions but not
    // across configuration changes.
    var inputText by remember { mutableStateOf("") }
    // This is the software keyboard controller. Its current value may be null, which is why onDone
    // calls hide with a safe call.
    val focusManager = LocalSoftwareKeyboardController.current

    // Scaffold passes the bars' heights to the body as innerPadding, so content in the Box below
    // is not covered by either bar.
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = { callback.onBackPressed.invoke() },
                title = "Sally Chat"
            )
        },
        bottomBar = {
            // Bottom chat input bar
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    // Keep the bar above the navigation bar and the keyboard
                    .consumeWindowInsets(WindowInsets.navigationBars.asPaddingValues())
                    .imePadding()
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    .padding(
                        horizontal = AppColors.inputBarHorizontalPadding,
                        vertical = AppColors.inputBarSpacing
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the field all the row width the button leaves free. Both
                // indicator colours match the container colour, which hides the underline so only
                // the rounded background shows. Done hides the keyboard and leaves inputText
                // unchanged.
                TextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppColors.inputBarSpacing)
                        .focusRequester(focusRequester)
                        .background(
                            MaterialTheme.colorScheme.surfaceContainerHigh,
                            RoundedCornerShape(AppColors.inputCornerRadius)
                        ),
                    value = inputText,
                    onValueChange = { inputText = it },
                    placeholder = {
                        TextLabelLarge(
                            text = "Message Sally..."
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager?.hide()
                    }),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        cursorColor = MaterialTheme.colorScheme.primary,
                        focusedIndicatorColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.surfaceContainerHigh
                    )
                )
                // Because it follows the weighted field, the button keeps its intrinsic size at
                // the end of the row.
                IconButton(
                    onClick = { }
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
