package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteSallyChat
import dimens.avatarSize
import dimens.contentPadding
import dimens.cornerRadius
import dimens.dividerThickness
import dimens.headerHeight
import dimens.itemPadding
import dimens.screenPadding
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.ic_arrow
import resources.img_assistant

/**
 * Stateful entry point that gets the view model from Koin by default, turns its one-shot events
 * into navigation and passes a state snapshot plus a callback bundle to the stateless
 * AppSupportContent, which therefore needs neither a view model nor a NavController.
 */
@Composable
fun AppSupportScreen(
    navController: NavController,
    viewModel: AppSupportViewModel = koinViewModel(),
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        // collect suspends for the life of the effect and handles each event in the order it is
        // emitted.
        viewModel.events.collect { event ->
            when (event) {
                is AppSupportEvent.AppSupportNavigateEvent -> {
                    // The destination comes from the event itself, so the view model chooses where
                    // to go.
                    navController.navigate(
                        route = event.route,
                    )
                }
            }
        }
    }

    // collectAsState subscribes to the flow, and reading value here makes this composable
    // recompose on every state change.
    val uiState = viewModel.uiState.collectAsState().value

    // Rebuilt on each recomposition. Back uses navigateUp, and FAQ taps are routed to the view
    // model. The chat action navigates straight to the chat route without going through the view
    // model.
    val callback = AppSupportCallback(
        onBackPressed = {
            navController.navigateUp()
        },
        onClickFaq = { faq ->
            viewModel.showFaqPreview(faq)
        },
        onClickEmail = {

        },
        onClickMobile = {

        },
        onClickChat = {
            navController.navigate(RouteSallyChat)
        }
    )


    AppSupportContent(
        callback = callback,
        uiState = uiState
    )
}

/**
 * Reads only uiState and reports every user action through callback.
 */
@Composable
fun AppSupportContent(
    callback: AppSupportCallback,
    uiState: AppSupportUIState,
) {
    // Only the top and bottom scaffold insets are applied to the column below. The toolbar colours
    // come from the background and onBackground theme roles.
    Scaffold(topBar = {
        Toolbar(
            title = "How can we help you?",
            onBackPressed = { callback.onBackPressed() },
            backgroundColor = Color(MaterialTheme.colorScheme.background.value),
            contentColor = Color(MaterialTheme.colorScheme.onBackground.value)
        )
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Placed first so the card below, shifted up by avatarSize, draws over its lower edge.
            // Offset does not change layout, so the card still reserves its original slot and
            // leaves an avatarSize gap above the next text.
            AppSupportHeader()

            // Pulled up so the FAQ card overlaps the header.
            Column(
                modifier = Modifier
                    .offset(y = -avatarSize)
                    .fillMaxWidth()
                    .padding(horizontal = screenPadding)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(vertical = itemPadding)
            ) {
                // Clip comes before background on the parent, so this card's fill takes the
                // rounded corners. The outer horizontal padding stays outside the clip.
                TextBodyLarge(
                    text = "Frequently Ask Questions",
                    modifier = Modifier.padding(start = contentPadding, bottom = contentPadding),
                    fontWeight = FontWeight.SemiBold
                )
                // A null list renders nothing under the title. A null entry still shows a row with
                // empty text, but tapping it does nothing. The index is ignored.
                uiState.faq?.forEachIndexed { _, faq ->
                    AppSupportFAQ(
                        text = faq?.questions ?: "",
                        onClick = {
                            if (faq != null) {
                                // The null check above smart-casts faq, so a non-null item is
                                // passed on.
                                callback.onClickFaq(faq)
                            }
                        }
                    )
                }
            }

            TextBodyMedium(
                text = "For assistance, reach out to us at",
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            TextBodyMedium(
                text = "help@shop.example",
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {

                    }
            )
        }
    }
}

/**
 * One tappable FAQ row with the question, an arrow and a divider beneath it.
 */
@Composable
private fun AppSupportFAQ(
    text: String,
    onClick: () -> Unit,
) {
    // Clickable is set before padding, so the top padding is part of the tap target.
    Column(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .padding(top = contentPadding)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = itemPadding)
                .padding(bottom = contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all width left after the icon, so long questions wrap
            // instead of pushing the arrow out.
            TextBodyMedium(
                text = text,
                modifier = Modifier.weight(1f)
            )

            // A null contentDescription marks the arrow as decorative for accessibility services.
            Icon(
                painter = painterResource(Res.drawable.ic_arrow),
                contentDescription = null,
            )
        }

        HorizontalDivider(
            thickness = dividerThickness,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }

}

/**
 * Fixed-height band with text on the left and a round image on the right. The FAQ card overlaps
 * its lower part.
 */
@Composable
private fun AppSupportHeader() {
    // Only the bottom corners are rounded. Padding comes last, so the background fills the whole
    // clipped shape.
    Row(
        modifier = Modifier
            .height(headerHeight)
            .clip(RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius))
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = screenPadding, vertical = contentPadding)
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            TextTitleLarge(
                text = "Ask Sally",
                modifier = Modifier.padding(bottom = contentPadding),
                color = MaterialTheme.colorScheme.onBackground
            )
            TextBodyMedium(
                text = "Hi!, I\u2019m sally, your shopping ally or shopping alalay. I\u2019m here to help! Type in your questions or browse through the FAQ section",
                color = MaterialTheme.colorScheme.onBackground
            )
        }

        // Background is applied after clipping and before padding, so the colour fills the full
        // circle and the picture is inset within it.
        Image(
            painter = painterResource(Res.drawable.img_assistant),
            contentDescription = null,
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onBackground)
                .padding(contentPadding)
        )
    }
}
