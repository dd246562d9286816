/*
 * Holds composable lambdas for the notifications screen. The public topBar draws a Material 3
 * TopAppBar on the theme's primary color. Its title slot takes the title lambda, which renders the
 * bold inbox label centered across the full width. The remaining private lambdas wrap preview
 * composables. These render the screen content, a single inbox item and the empty view, using
 * no-op handlers and default data.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.label_your_inbox

/**
 * Composable lambdas used by the notifications screen and its previews.
 */
object ComposableSingletons {
    /**
     * Passed unchanged as the title slot of TopAppBar in TopBar.
     */
    private val title: @Composable () -> Unit = {
        TitleText()
    }

    /**
     * Only non-private member of the object; invoking it renders TopBar.
     */
    val topBar: @Composable () -> Unit = {
        TopBar()
    }

    private val contentPreview: @Composable () -> Unit = {
        NotificationsContent()
    }

    private val inboxItemPreview: @Composable () -> Unit = {
        CarouselPreview()
    }

    private val emptyListPreview: @Composable () -> Unit = {
        EmptyStatePreview()
    }

    @Composable
    private fun TitleText() {
        // fillMaxWidth gives the text the whole slot width, so TextAlign.Center centers the label
        // within the bar rather than within the text's own bounds.
        TextTitleLarge(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(Res.string.label_your_inbox),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The opt-in is required because Material 3 marks TopAppBar as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar() {
        TopAppBar(
            title = title,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary
            )
        )
    }

    /**
     * A default NotificationUIState means filter "All", null ads, no loading and no error.
     */
    @Composable
    private fun NotificationsContent() {
        // Empty handlers for previews
        showNotificationScreenContent(
            callback = NotificationCallback(
                onClickNotification = {},
                onFilterChange = {}
            ),
            state = NotificationUIState()
        )
    }

    /**
     * The item is built from GetCarouselAdResponse's default constructor values, and clicks are
     * ignored.
     */
    @Composable
    private fun CarouselPreview() {
        // Basic preview of a single carousel item
        showInboxItem(
            item = GetCarouselAdResponse(),
            onItemClick = {}
        )
    }

    @Composable
    private fun EmptyStatePreview() {
        // Preview of the view shown when no notifications are available
        showEmptyListView()
    }
}
