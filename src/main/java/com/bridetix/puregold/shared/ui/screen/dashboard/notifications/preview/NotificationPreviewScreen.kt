/*
 * Shows a preview of an item whose details are fetched by id through a view model that Koin
 * provides. NotificationPreviewScreen collects the view model's state, starts one fetch when it
 * enters composition, builds a callback whose back action navigates up, and passes both to the
 * private content composable. The content draws a toolbar titled with the item's description and a
 * scrolling list of a bold heading, a square banner image and the body handed to loadWebData.
 * While content is still null, every text and URL falls back to an empty string.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadWebData
import dimens.cornerRadius
import dimens.itemSpacing
import dimens.screenPadding
import util.orZero
import org.koin.androidx.compose.koinViewModel
import unnamed.BannerImage

@Composable
private fun NotificationPreviewContent(
    callback: NotificationPreviewCallback,
    uiState: NotificationPreviewUIState,
) {
    // Only the top and bottom Scaffold insets are applied to the list; the horizontal space comes
    // from screenPadding instead.
    Scaffold(
        topBar = {
            Toolbar(
                showBackButton = true,
                onBackClick = { callback.onBackPressed() },
                title = uiState.content?.description,
                backgroundColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                )
                .padding(horizontal = screenPadding)
        ) {
            // A null content still renders this item with an empty title, so the list keeps its
            // shape before the fetch fills in data.
            item {
                TextTitleLarge(
                    text = uiState.content?.titleDescription.orEmpty(),
                    modifier = Modifier
                        .padding(vertical = itemSpacing),
                    fontWeight = FontWeight.Bold
                )
            }

            item {
                // Padding comes before clip, so the rounded corners fall on the square image and
                // not on the spacing below it.
                BannerImage(
                    url = uiState.content?.contentImageUrl.orEmpty(),
                    modifier = Modifier
                        .padding(bottom = itemSpacing)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(cornerRadius)),
                )
            }

            item {
                // The body gets a fixed 500dp height, so the list does not size this item to fit
                // its content.
                loadWebData(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(500.dp),
                    true,
                    true,
                    urlHtml = uiState.content?.content.orEmpty()
                )
            }
        }
    }
}

@Composable
fun NotificationPreviewScreen(
    navController: NavController,
    id: Int?,
    viewModel: CarouselAdDetailViewModel = koinViewModel(),
) {
    // Each new state emission recomposes the screen with the latest uiState.
    val uiState by viewModel.state.collectAsState()

    // The Unit key runs this only once per entry into composition, so recompositions and a later
    // change of id do not fetch again.
    LaunchedEffect(Unit) {
        // A null id goes through orZero, so the fetch still runs with a non-null value.
        viewModel.fetchAdDetail(id.orZero())
    }

    // The callback is rebuilt on every recomposition.
    val callback = NotificationPreviewCallback(
        onBackPressed = {
            navController.navigateUp()
        },
        onClickYoutube = {
        }
    )

    NotificationPreviewContent(
        callback = callback,
        uiState = uiState
    )

}
