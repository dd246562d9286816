/*
 * Supplies the shared loading, error and button pieces, most of them under several names, so
 * screens written against different names all reach the same composable. LoadingIndicator is an
 * object with an invoke operator, so it is called like a function. Its Type enum selects the
 * spinner-with-message form in LoadingError. ErrorContent and LoadingError accept alternative
 * parameter names for the same message and action, and use the first non-null one. The button
 * functions adapt their arguments to FilledButton and OutlineButton, and the icon buttons load
 * their icons from the shared resources.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.icBack
import resources.ic_search
import theme.AppColors

/** A spinner in the middle of the space it is given. */
object LoadingIndicator {
    /** What is being loaded; the message under the spinner tells it. */
    enum class Type { CART }

    /**
     * invoke lets callers write LoadingIndicator() or LoadingIndicator(modifier). fillMaxSize is
     * added to the caller's modifier, so the spinner is centred in all the space the parent
     * allows.
     */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Both aliases draw the full-size centred spinner with the default modifier.
 */
@Composable
fun CenteredLoadingIndicator() = LoadingIndicator()

@Composable
fun LoadingContent() = LoadingIndicator()

/** A spinner with a message under it. */
@Composable
fun LoadingState(message: String) {
    // Unlike LoadingIndicator, this takes no modifier and always fills the whole space. The
    // message sits spacingMedium below the spinner, and an empty message still keeps that top
    // padding.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Text(text = message, modifier = Modifier.padding(top = AppColors.spacingMedium), textAlign = TextAlign.Center)
    }
}

/** A grey shimmering block that stands for one item while the list loads. */
@Composable
fun LoadingItem() {
    // The modifier order matters. The fixed height includes the vertical padding, and background
    // is drawn inside that padding, so the grey block is shimmerItemHeight minus two spacingSmall
    // tall and neighbouring items have a visible gap. shimmer comes before background, so the
    // block drawn inside it is animated.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppColors.shimmerItemHeight())
            .padding(vertical = AppColors.spacingSmall)
            .shimmer()
            .background(Color.LightGray, RoundedCornerShape(AppColors.shimmerCornerRadius())),
    )
}

/**
 * Both names give the same placeholder block.
 */
@Composable
fun LoadingItemPlaceholder() = LoadingItem()

@Composable
fun ShimmerItem() = LoadingItem()

/**
 * An error message with a button that runs the retry action; callers name the message and the
 * action in several ways, the first one given is used.
 */
@Composable
fun ErrorContent(
    message: String? = null,
    onRetry: (() -> Unit)? = null,
    error: String? = null,
    onErrorClicked: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppColors.contentPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // message wins over error. When both are null the text is empty, but the column and any
        // button are still drawn.
        Text(
            text = message ?: error.orEmpty(),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
        )
        // onRetry wins over onErrorClicked. With neither there is no button, only the message.
        val retry = onRetry ?: onErrorClicked
        if (retry != null) {
            TextButton(onClick = retry) { Text("Try again") }
        }
    }
}

/**
 * These four forward their arguments by position, so whatever lambda they receive becomes the
 * action behind the "Try again" button.
 */
@Composable
fun ErrorState(message: String?, onRetry: () -> Unit) = ErrorContent(message, onRetry)

@Composable
fun ErrorView(message: String?, onRetry: () -> Unit) = ErrorContent(message, onRetry)

@Composable
fun ErrorMessage(message: String?, onDismissed: () -> Unit) = ErrorContent(message, onDismissed)

@Composable
fun LoadingErrorContent(message: String?, onRetry: () -> Unit) = ErrorContent(message, onRetry)

/**
 * While there is no message, a spinner (with the message of the loading type); with one, the error,
 * an optional image above it and, when asked for, a retry button.
 */
@Composable
fun LoadingError(
    type: LoadingIndicator.Type? = null,
    message: String? = null,
    image: Painter? = null,
    showRetry: Boolean = false,
    onRetry: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
) {
    // type is checked first. Any non-null type shows the spinner with message as its text, even
    // when message holds an error, and nothing else is drawn.
    if (type != null) {
        LoadingState(message.orEmpty())
        return
    }
    // Without a type, a null message means still loading. An empty string is not null and goes on
    // to draw an empty error block.
    if (message == null) {
        LoadingIndicator()
        return
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppColors.contentPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (image != null) {
            Image(painter = image, contentDescription = null, modifier = Modifier.size(AppColors.imageSize()))
        }
        Text(text = message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        // The button needs a lambda plus either showRetry or an action. With onRetry alone and
        // showRetry false there is no button. With action set the button shows and runs onRetry if
        // given, else action.
        val retry = onRetry ?: action
        if (retry != null && (showRetry || action != null)) {
            TextButton(onClick = retry) { Text("Try again") }
        }
    }
}

/**
 * This overload is chosen when only a modifier is passed. It gives the centred spinner with that
 * modifier, not the error form.
 */
@Composable
fun LoadingError(modifier: Modifier) = LoadingIndicator(modifier)

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The text colour follows the container. On the default primary container it is left
    // Unspecified for FilledButton to decide; on any other container the label is drawn in the
    // primary colour.
    FilledButton(
        modifier = modifier,
        label = text,
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        textColor = if (containerColor == MaterialTheme.colorScheme.primary) Color.Unspecified else MaterialTheme.colorScheme.primary,
    )
}

@Composable
fun SecondaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    OutlineButton(modifier = modifier, label = text, onClick = onClick)
}

@Composable
fun Button(modifier: Modifier = Modifier, text: String? = null, label: String? = null, onClick: () -> Unit) {
    // text wins over label. With both null the button has an empty label.
    FilledButton(modifier = modifier, label = text ?: label.orEmpty(), onClick = onClick)
}

@Composable
fun SearchButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // These icons carry content descriptions, unlike the decorative icons in the fields, so screen
    // readers announce "Search" and "Back".
    IconButton(modifier = modifier, onClick = onClick) {
        Icon(painter = painterResource(Res.drawable.ic_search), contentDescription = "Search")
    }
}

@Composable
fun SearchBarButton(modifier: Modifier = Modifier, onClick: () -> Unit) = SearchButton(modifier, onClick)

@Composable
fun BackIconButton(modifier: Modifier = Modifier, onNavigationClick: () -> Unit) {
    IconButton(modifier = modifier, onClick = onNavigationClick) {
        Icon(painter = painterResource(Res.drawable.icBack), contentDescription = "Back")
    }
}
