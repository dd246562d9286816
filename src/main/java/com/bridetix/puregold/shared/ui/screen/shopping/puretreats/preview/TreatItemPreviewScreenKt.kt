/*
 * Shows a preview of one treat item: a banner image, the item name, a peso-formatted price and a
 * description heading, followed by a list of participating stores grouped by city.
 * TreatItemPreviewScreen collects the view model's state and passes it to TreatItemPreviewContent,
 * together with a callback bundle. TreatItemPreviewContent lays out a Scaffold with a toolbar, a
 * scrolling LazyColumn and a bottom Buy Now bar. Back pops the navigation stack, while Buy Now
 * only sets a local flag that shows the recipient dialog. Each store row keeps its own
 * expand/collapse flag, so rows open and close independently.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.products.puretreat.PureTreatRedemptionCenters
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.DialogTreatRecipient
import dimens.bannerImageHeight
import dimens.bottomBarCornerRadius
import dimens.dividerThickness
import dimens.headerCornerRadius
import dimens.horizontalPadding
import dimens.itemTopPadding
import dimens.sectionPadding
import dimens.smallPadding
import app.util.formatPesoText
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.buy_now
import resources.ic_chevron_down
import resources.ic_chevron_up
import resources.product_description
import unnamed.BannerImage

/**
 * The view model defaults to one resolved through Koin, and a caller may pass a different
 * instance.
 */
@Composable
fun TreatItemPreviewScreen(
    navController: NavController,
    viewModel: TreatItemPreviewViewModel = koinViewModel<TreatItemPreviewViewModel>()
) {
    // collectAsState with no initial value reads a StateFlow, so every new state emission
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    // The flag is held with remember, not rememberSaveable, so it survives recomposition but
    // resets when the screen leaves composition.
    var showDialog by remember { mutableStateOf(false) }

    TreatItemPreviewContent(
        callbacks = TreatItemPreviewCallback(
            onBackPressed = {
                navController.popBackStack()
            },
            onClickBuyNow = {
                showDialog = true
            }
        ),
        uiState = uiState
    )

    // Each of the three dialog callbacks only clears the flag, so any outcome the dialog reports
    // closes it. The dialog gets no item data from this screen.
    if (showDialog) {
        DialogTreatRecipient(
            { showDialog = false },
            { showDialog = false },
            { showDialog = false }
        )
    }
}

@Composable
private fun TreatItemPreviewContent(
    callbacks: TreatItemPreviewCallback,
    uiState: TreatItemPreviewUIState
) {
    // The Scaffold's paddingValues cover the toolbar and bottom bar heights. Only the bottom part
    // is applied to the LazyColumn; the top part goes inside the header item, so the list scrolls
    // under the toolbar but the first item starts below it. The bottom bar adds the navigation-bar
    // inset so the button sits above the system navigation.
    Scaffold(
        topBar = {
            Toolbar(
                onNavigationClick = { callbacks.onBackPressed() }
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = bottomBarCornerRadius, topEnd = bottomBarCornerRadius))
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = horizontalPadding)
                    .padding(
                        top = sectionPadding,
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The click is forwarded to onClickBuyNow; in TreatItemPreviewScreen that callback
                // opens the recipient dialog.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.buy_now),
                    onClick = { callbacks.onClickBuyNow() }
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
        ) {
            // The header is a single list item, so it scrolls away with the store list instead of
            // staying pinned.
            item {
                Column(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(bottomEnd = headerCornerRadius, bottomStart = headerCornerRadius)
                        )
                        .padding(top = paddingValues.calculateTopPadding(), bottom = sectionPadding)
                        .padding(horizontal = horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The arguments are positional: first the modifier, then the image URL from
                    // the state.
                    BannerImage(
                        Modifier
                            .padding(top = smallPadding)
                            .height(bannerImageHeight)
                            .fillMaxWidth(),
                        uiState.itemImageUrl
                    )
                    Column(modifier = Modifier.padding(vertical = smallPadding)) {
                        // The name is capped at 80% of the row width, so long names wrap before
                        // reaching the right edge.
                        TextBodyLarge(Modifier.fillMaxWidth(0.8f), uiState.itemName)
                        // The raw itemPrice is formatted through formatPesoText and shown bold in
                        // the primary color.
                        TextBodyMedium(
                            Modifier
                                .padding(top = smallPadding)
                                .fillMaxWidth(),
                            uiState.itemPrice.formatPesoText(),
                            FontWeight.Bold,
                            MaterialTheme.colorScheme.primary
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(vertical = smallPadding)
                                .fillMaxWidth(),
                            thickness = dividerThickness,
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                        TextBodyMedium(
                            Modifier
                                .padding(bottom = smallPadding)
                                .fillMaxWidth(0.8f),
                            stringResource(Res.string.product_description),
                            FontWeight.Bold
                        )
                        TextBodySmall(Modifier.fillMaxWidth(0.8f), uiState.itemName)
                    }
                }
            }
            // The spacer separates the rounded header from the first store row.
            item {
                Spacer(modifier = Modifier.height(smallPadding))
            }
            // While loadingStores is true, six fixed grey boxes of height itemTopPadding are
            // shown. Their count does not depend on the data, and the real stores are not rendered
            // until the flag clears.
            if (uiState.loadingStores) {
                // Placeholder rows while the participating stores load
                items(6) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = horizontalPadding, vertical = smallPadding)
                            .fillMaxWidth()
                            .height(itemTopPadding)
                            .background(MaterialTheme.colorScheme.outlineVariant)
                    )
                }
            } else {
                // Items are added by index with no key, so Compose ties each row's remembered
                // expanded flag to its position. If the list changes, an open state can move to a
                // different city.
                items(uiState.participatingStores.size) { index ->
                    ParticipatingStorePreview(uiState.participatingStores[index])
                }
            }
        }
    }
}

/**
 * Renders one city entry: tapping anywhere in the column toggles a list of that city's redemption
 * centers.
 */
@Composable
private fun ParticipatingStorePreview(centers: PureTreatRedemptionCenters) {
    // Each row starts collapsed, and its flag is local to that row.
    var expanded by remember { mutableStateOf(false) }
    // A null location list is treated as empty, so expanding such a city reveals nothing below its
    // title.
    val locations = centers.redemptionCenterLocation ?: emptyList()

    // clickable comes before the padding modifiers, so the tappable area includes the padding
    // around the title.
    Column(
        modifier = Modifier
            .clickable { expanded = !expanded }
            .padding(top = itemTopPadding)
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the remaining width, which pushes the chevron to the
            // end. A null city shows an empty title.
            TextTitleSmall(
                Modifier
                    .padding(vertical = smallPadding)
                    .weight(1f),
                centers.city ?: ""
            )
            // The chevron points up while the row is expanded. Its null contentDescription means
            // screen readers skip it.
            Icon(
                painter = if (expanded) {
                    painterResource(Res.drawable.ic_chevron_up)
                } else {
                    painterResource(Res.drawable.ic_chevron_down)
                },
                contentDescription = null
            )
        }
        // The center list grows and shrinks vertically when expanded changes, instead of appearing
        // or disappearing abruptly.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                // A null entry in the list still produces a block with two empty labels, because
                // each field falls back to an empty string.
                for (location in locations) {
                    Column {
                        TextLabelMedium(
                            Modifier.padding(top = smallPadding),
                            location?.redemptionCenter ?: "",
                            FontWeight.SemiBold,
                            MaterialTheme.colorScheme.primary
                        )
                        TextLabelMedium(Modifier, location?.address ?: "")
                    }
                }
            }
        }
        // The divider is drawn under every city, whether the row is expanded or collapsed.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dividerThickness,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
