/*
 * Shows the billers for one bills payment category as a list grouped under letter headers, with a
 * back arrow and the category as the top bar title. BillsPaymentBillersScreen collects the view
 * model's UI state, wraps navigation and view model calls in a BillsPaymentBillersCallback, and
 * passes both to a content composable that holds no state of its own. The content shows an error
 * with retry when errorMessage is set, shimmer placeholders while loading, and the grouped list
 * otherwise. Tapping a biller hands its tag to the view model, which then runs the navigation to
 * the account screen.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import RemoteImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.AppText
import com.bridetix.puregold.shared.ui.components.AppTopBar
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentAccount
import com.valentinilk.shimmer.shimmer
import dimens.horizontalScreenPadding
import dimens.iconSize
import dimens.innerSpacing
import dimens.itemCornerRadius
import dimens.itemSpacing
import dimens.shimmerCornerRadius
import dimens.shimmerTitleHeight
import dimens.widthFraction
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.ic_selected_outlet

@Composable
fun BillsPaymentBillersScreen(
    navController: NavController,
    viewModel: BillsPaymentBillersViewModel = koinViewModel()
) {
    // The by delegate reads the latest collected state, so each new value from uiStateFlow
    // recomposes the screen with it.
    val uiState by viewModel.uiStateFlow.collectAsState()

    BillsPaymentBillersScreenContent(
        BillsPaymentBillersCallback(
            onBackPressed = {
                navController.popBackStack()
            },
            onClickItem = { biller ->
                viewModel.saveCategory(biller) {
                    // Navigation runs only from the callback handed to saveCategory, not right
                    // after the click, so the account screen opens once the view model calls it
                    // back. RouteBillsPaymentAccount gets null here.
                    navController.navigate(RouteBillsPaymentAccount(null))
                }
            },
            onClickRetry = {
                viewModel.startLoadingBillers()
            }
        ),
        uiState
    )
}

/**
 * All data and actions come in through uiState and callback, so this composable reads no view
 * model or navigation itself.
 */
@Composable
private fun BillsPaymentBillersScreenContent(
    callback: BillsPaymentBillersCallback,
    uiState: BillsPaymentBillersUIState
) {
    Scaffold(
        topBar = {
            AppTopBar(
                onBackClick = { callback.onBackPressed() },
                title = uiState.category ?: "",
                color = MaterialTheme.colorScheme.primary
            )
        }
    ) { paddingValues ->
        if (uiState.errorMessage != null) {
            // The error branch is checked first, so while errorMessage is non-null the loading
            // flag and any billers are not shown.
            LoadingError(
                message = uiState.errorMessage,
                showRetry = true,
                onRetry = { callback.onClickRetry() }
            )
        } else {
            // Only the top and bottom insets from the Scaffold are used; the sides take the screen
            // padding instead.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalScreenPadding(),
                        top = paddingValues.calculateTopPadding(),
                        end = horizontalScreenPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
            ) {
                if (uiState.loading) {
                    // Three placeholder groups are drawn, each with a header bar and five rows
                    // from ItemShimmer, so fifteen grey rows stand in for the list.
                    items(3) {
                        ItemShimmer()
                    }
                } else {
                    // Each entry becomes one header item plus one item per biller, in the
                    // collection's own iteration order; a null billers collection leaves the list
                    // empty.
                    uiState.billers?.forEach { (letter, billers) ->
                        // Group header with the first letter of the billers below it
                        item {
                            // The template turns the group key into text, so a key of A shows as
                            // "A".
                            AppText(
                                modifier = Modifier.padding(
                                    start = itemSpacing(),
                                    top = innerSpacing(),
                                    bottom = itemSpacing()
                                ),
                                text = "$letter",
                                fontFamily = FontFamily.Default
                            )
                        }
                        // A null biller list gives a size of zero, so that group shows only its
                        // header.
                        items(billers.orEmpty().size) { index ->
                            val response = billers?.get(index)
                            // If the entry at the index is null, the row shows an empty title with
                            // the fallback icon, and a tap sends an empty tag.
                            ItemButton(
                                response?.description.orEmpty(),
                                response?.icon
                            ) { callback.onClickItem(response?.billerTag.orEmpty()) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ItemButton(
    title: String,
    imageUrl: String? = null,
    onClick: () -> Unit
) {
    // The background is drawn with the same rounded shape as the clip, and the clip comes before
    // clickable, so the press ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = itemSpacing())
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(itemCornerRadius()))
            .clip(RoundedCornerShape(itemCornerRadius()))
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both a null and an empty URL fall back to the local outlet icon tinted onSurface.
            if (!imageUrl.isNullOrEmpty()) {
                RemoteImage(
                    Modifier.size(iconSize()),
                    imageUrl,
                    ContentScale.Fit
                )
            } else {
                Icon(
                    painter = painterResource(Res.drawable.ic_selected_outlet),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize()),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // Long biller names are cut to one line ending in an ellipsis, so every row keeps the
            // same height.
            AppText(
                modifier = Modifier.padding(start = itemSpacing()),
                text = title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun ItemShimmer() {
    Column(Modifier.padding(top = innerSpacing())) {
        // The narrow bar at 40 percent of the width stands in for the letter header above the
        // rows.
        Box(
            Modifier
                .fillMaxWidth(0.4f)
                .padding(bottom = innerSpacing())
                .size(shimmerTitleHeight())
                .shimmer()
                .background(Color.LightGray, RoundedCornerShape(shimmerCornerRadius()))
        )
        repeat(5) {
            // The background is applied before the inner padding, so the padding sits inside the
            // coloured card and the grey bar is inset from its edges.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = itemSpacing())
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(shimmerCornerRadius()))
                    .padding(innerSpacing())
            ) {
                // shimmer comes before the grey background in the chain, so the animated effect is
                // applied over the bar's fill.
                Box(
                    Modifier
                        .fillMaxWidth(widthFraction())
                        .size(iconSize())
                        .shimmer()
                        .background(Color.LightGray, RoundedCornerShape(shimmerCornerRadius()))
                )
            }
        }
    }
}
