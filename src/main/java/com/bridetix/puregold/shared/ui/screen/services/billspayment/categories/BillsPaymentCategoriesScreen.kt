/*
 * Renders the bills-payment landing screen as a four-column grid that shows one of three things:
 * loading placeholders, an error panel, or the favorites, biller search and category sections. The
 * entry composable collects the view model's UI state and wires each user action into a callback
 * object that either calls the view model or navigates. It also remembers which favorite is
 * pending removal, so a confirmation dialog can appear over the content. The content composable
 * keeps its own isSearchActive flag, and that flag decides whether the search results and footer
 * or the category grid are shown. The view model's searchingBiller, searchResult and searchError
 * only fill those sections in. Category and biller clicks first store a choice through the view
 * model and navigate only from the completion lambda they pass along.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

import RemoteImage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController

import com.valentinilk.shimmer.shimmer

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.viewmodel.koinViewModel

import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.confirmationDialog
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentAccount
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentBillers

import dimens.borderWidth
import dimens.cardCornerRadius
import dimens.categoryIconHeight
import dimens.favoriteIconSize
import dimens.itemImageSize
import dimens.itemPadding
import dimens.itemSpacing
import dimens.screenHorizontalPadding
import dimens.searchFooterHeight
import dimens.sectionPadding
import dimens.shimmerCornerRadius
import dimens.shimmerIconSize

import resources.Res
import resources.billspayAirline
import resources.billspayCreditCard
import resources.billspayEducation
import resources.billspayElectricity
import resources.billspayGovernment
import resources.billspayInsurance
import resources.billspayInternet
import resources.billspayLoan
import resources.billspayMemorial
import resources.billspayRealstate
import resources.billspayTelco
import resources.billspayTransport
import resources.billspayWater
import resources.buttonCancel
import resources.buttonConfirm
import resources.icFavorite
import resources.icWaterUtil
import resources.titleBillsPayment
import resources.vtrHttpError

/**
 * Connects the stateless content to the view model and the NavController, turning each callback
 * into a view-model call, a navigation, or both. It also owns the favorite-removal dialog, which
 * is drawn after the content so it appears above it.
 */
@Composable
fun BillsPaymentCategoriesScreen(
    navController: NavController,
    viewModel: BillsPaymentCategoriesViewModel = koinViewModel(),
) {
    // collectAsState recomposes this screen every time the view model emits a new UI state, so the
    // content always draws the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // Holds the favorite the user asked to remove. A non-null value shows the confirmation dialog
    // below, and both confirm and dismiss set it back to null, which closes the dialog.
    var selectedFavorite by remember { mutableStateOf<FavoriteBiller?>(null) }

    BillsPaymentCategoriesScreenContent(
        callback = BillsPaymentCategoriesCallback(
            onBackPressed = { navController.popBackStack() },
            onClickItem = { category ->
                viewModel.saveBillerPreference(category) {
                    // Navigation runs inside the lambda handed to saveBillerPreference, so the
                    // billers screen opens only when the view model invokes that lambda, not
                    // directly on the click.
                    navController.navigate(RouteBillsPaymentBillers)
                }
            },
            onClickTryAgain = {},
            onEnterSearchQuery = { viewModel.setSearchQuery(it) },
            onSearchBiller = { viewModel.searchBillers() },
            onCancelSearch = { viewModel.clearSearchQuery() },
            onClickBiller = { billerTag ->
                viewModel.saveSearchQuery(billerTag) {
                    // Same pattern as the category click: the account route is opened only once
                    // saveSearchQuery calls its completion lambda with the chosen biller tag
                    // already stored.
                    navController.navigate(RouteBillsPaymentAccount)
                }
            },
            onClickFavorite = {
                navController.navigate(RouteBillsPaymentAccount(it))
            },
            onRemoveBiller = { selectedFavorite = it }
        ),
        uiState = uiState
    )

    // Favorite delete warning dialog
    selectedFavorite?.let { favorite ->
        confirmationDialog(
            bodyText = "Remove '${favorite.billerName ?: ""}' (${favorite.billerTAG ?: ""}: ${favorite.firstField ?: ""}) from your favorites?",
            dismissText = stringResource(Res.string.buttonCancel),
            confirmText = stringResource(Res.string.buttonConfirm),
            onConfirm = {
                viewModel.toggleFavorite(favorite.id.toInt())
                selectedFavorite = null
            },
            onDismiss = { selectedFavorite = null }
        )
    }

}

/**
 * Draws everything from uiState and reports every user action through callback, which is why the
 * preview can drive it with empty lambdas. Branch order matters: loading wins over an error, and
 * the favorites, search and category sections are emitted only when neither applies.
 */
@Composable
private fun BillsPaymentCategoriesScreenContent(
    callback: BillsPaymentCategoriesCallback,
    uiState: BillsPaymentCategoriesUIState
) {

    // Local UI state, not part of uiState. It becomes true only when the keyboard Search action
    // fires, and false on Done or Cancel Search; it alone switches between the search sections and
    // the category grid. Because it is remembered rather than saved, it resets to false when this
    // composable leaves composition.
    var isSearchActive by remember {
        mutableStateOf(false)
    }
    // The focus manager and keyboard controller are read here so both keyboard actions can hide
    // the keyboard and drop focus. The controller may be null, hence the safe calls below.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The Scaffold's paddingValues account for the toolbar. The grid uses only their top and
    // bottom parts and replaces the horizontal sides with screenHorizontalPadding.
    Scaffold(
        topBar = {
            Toolbar(
                onNavigationClick = {
                    callback.onBackPressed()
                },
                title = stringResource(Res.string.titleBillsPayment),
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
        },
    ) { paddingValues ->

        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = screenHorizontalPadding,
                    top = paddingValues.calculateTopPadding(),
                    end = screenHorizontalPadding,
                    bottom = paddingValues.calculateBottomPadding()
                ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // While loading, nine one-cell shimmer placeholders fill the four-column grid: two
            // full rows plus one cell on a third.
            if (uiState.loading) {
                items(9) {
                    NavItemShimmer()
                }
            } else if (!uiState.errorMessage.isNullOrEmpty()) {
                // maxLineSpan makes the error panel span all four columns. Its retry button
                // forwards to onClickTryAgain.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LoadingError(
                        message = uiState.errorMessage,
                        image = painterResource(Res.drawable.vtrHttpError),
                        showRetry = true,
                        onRetry = { callback.onClickTryAgain() }
                    )
                }
            } else {
                // Favorites section
                if (!uiState.favoriteBillers.isNullOrEmpty()) {
                    // The favorites header and rows are emitted only when the list is non-null and
                    // non-empty; otherwise the section is skipped entirely.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        TextLabelLarge(text = "Favorites")
                    }

                    // Favorites items
                    items(
                        uiState.favoriteBillers.size,
                        span = { GridItemSpan(maxLineSpan) }
                    ) { index ->
                        val favorite = uiState.favoriteBillers[index]

                        // Tapping the row opens the account screen with the favorite's id
                        // converted to a string. The heart column further in has its own
                        // clickable, so taps on the icon go to the removal path instead.
                        Row(
                            modifier = Modifier
                                .clickable { callback.onClickFavorite(favorite.id.toString()) }
                                .clip(RoundedCornerShape(cardCornerRadius))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .padding(itemSpacing)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the text column all the width the icon does not
                            // use, which keeps the heart icon pinned to the row's end.
                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                // Null favorite fields are shown as empty text rather than the
                                // word null. The same fallback is used in the removal dialog text.
                                TextLabelLarge(
                                    text = favorite.billerName ?: "",
                                    fontWeight = FontWeight.Bold
                                )
                                TextLabelLarge(
                                    modifier = Modifier.padding(top = itemPadding),
                                    text = favorite.billerTAG ?: "",
                                    fontWeight = FontWeight.Normal
                                )
                                // firstField is presented as the account number. It is the same
                                // field quoted in the removal confirmation message.
                                TextLabelSmall(
                                    text = "Account No: ${favorite.firstField ?: ""}",
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            // Asks for confirmation before the favorite is removed
                            Column(
                                modifier = Modifier.clickable { callback.onRemoveBiller(favorite) },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Tapping this icon only hands the favorite to onRemoveBiller,
                                // which sets selectedFavorite; toggleFavorite runs later, and only
                                // if the dialog is confirmed.
                                Icon(
                                    painter = painterResource(Res.drawable.icFavorite),
                                    contentDescription = null,
                                    modifier = Modifier.size(favoriteIconSize),
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }

                // Search bar
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The field shows uiState.searchQuery and sends every keystroke to
                    // onEnterSearchQuery, so the view model, not local state, holds the text. The
                    // IME action is Search only for non-blank text; for example, three spaces give
                    // Done, which just closes the keyboard and clears isSearchActive. Search calls
                    // onSearchBiller and then sets isSearchActive to true.
                    TextField(
                        value = uiState.searchQuery ?: "",
                        onValueChange = { newValue ->
                            callback.onEnterSearchQuery(newValue)
                        },
                        modifier = Modifier
                            .padding(vertical = itemPadding)
                            .border(
                                borderWidth,
                                MaterialTheme.colorScheme.onSurface,
                                RoundedCornerShape(cardCornerRadius)
                            ),
                        label = {
                            TextLabelLarge(text = "Search Biller")
                        },
                        supportingText = if (!uiState.searchQueryError.isNullOrEmpty()) {
                            {
                                // supportingText is a lambda only when searchQueryError has text,
                                // and null otherwise, so no error line is drawn for a valid query.
                                TextLabelMedium(
                                    text = uiState.searchQueryError,
                                    fontWeight = FontWeight.Normal,
                                    color = MaterialTheme.colorScheme.error
                                )
                            }
                        } else {
                            null
                        },
                        keyboardOptions = KeyboardOptions(
                            imeAction = if (!uiState.searchQuery.isNullOrBlank()) ImeAction.Search else ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                isSearchActive = false
                            },
                            onSearch = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                callback.onSearchBiller()
                                isSearchActive = true
                            }
                        ),
                        maxLines = 1,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                    )
                }

                // Show loading state
                if (uiState.searchingBiller) {
                    // Ten full-width shimmers are shown while a search runs. They depend only on
                    // searchingBiller, not on isSearchActive.
                    items(10, span = { GridItemSpan(maxLineSpan) }) {
                        NavItemShimmer()
                    }
                }

                // Results need three conditions at once: the search has finished, the list is
                // non-empty, and isSearchActive is true. After Cancel Search, earlier results stay
                // hidden until Search is pressed again.
                if (!uiState.searchingBiller && !uiState.searchResult.isNullOrEmpty() && isSearchActive) {
                    // Show biller items
                    items(
                        uiState.searchResult.size,
                        span = { GridItemSpan(maxLineSpan) }
                    ) { index ->
                        val biller = uiState.searchResult[index]
                        // The biller's description becomes the title. Its icon field is passed as
                        // subtitle, which ItemButton loads as an image URL.
                        ItemButton(
                            title = biller.description ?: "",
                            subtitle = biller.icon
                        ) {
                            // A null billerTag is passed on as an empty string, and onClickBiller
                            // saves whatever it receives before navigating to the account screen.
                            callback.onClickBiller(biller.billerTag ?: "")
                        }
                    }
                }

                // The footer is shown whenever the search flag is set, including while
                // searchingBiller is still true.
                if (isSearchActive) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // Action bar for search results
                        Column(
                            modifier = Modifier.height(searchFooterHeight),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A non-empty searchError from the view model is shown above the
                            // cancel link.
                            if (!uiState.searchError.isNullOrEmpty()) {
                                TextLabelLarge(
                                    modifier = Modifier.padding(vertical = sectionPadding),
                                    text = uiState.searchError
                                )
                            }
                            // The fallback message appears only when there is no error text and
                            // the result list is null or empty.
                            if (uiState.searchError.isNullOrEmpty() && uiState.searchResult.isNullOrEmpty()) {
                                TextLabelLarge(
                                    modifier = Modifier.padding(vertical = sectionPadding),
                                    text = "No billers found"
                                )
                            }

                            // Cancel clears the local flag and then asks the view model to clear
                            // the query. With the flag false, the category grid below is emitted
                            // again.
                            TextLabelLarge(
                                modifier = Modifier.clickable {
                                    isSearchActive = false
                                    callback.onCancelSearch()
                                },
                                text = "Cancel Search",
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                }

                // Show categories when not searching
                if (!isSearchActive) {
                    // A null category list is treated as empty, which leaves only the Categories
                    // header.
                    val categories = uiState.categories ?: listOf()
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        TextLabelLarge(text = "Categories")
                    }

                    // Categories items
                    items(categories.size) { index ->
                        val category = categories[index]
                        // Categories are one-cell items, so they wrap four per row. For example,
                        // 13 categories fill three rows plus one cell.
                        NavItemButton(
                            title = category.categoryName ?: ""
                        ) {
                            // The category name, or an empty string when it is null, goes to
                            // onClickItem. The entry composable saves it as the biller preference
                            // before navigating.
                            callback.onClickItem(category.categoryName ?: "")
                        }
                    }
                }
            }
        }

    }
}

/**
 * Placeholder card made of a square shimmer and a bar shimmer at 90% width. It is used as one grid
 * cell while loading, and full width while a search runs.
 */
@Composable
private fun NavItemShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(cardCornerRadius))
            .padding(horizontal = itemSpacing, vertical = sectionPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(shimmerIconSize)
                .shimmer()
                .background(Color.LightGray, RoundedCornerShape(shimmerCornerRadius))
        )
        Box(
            modifier = Modifier
                .padding(top = itemSpacing)
                .height(itemImageSize)
                .fillMaxWidth(0.9f)
                .shimmer()
                .background(Color.LightGray, RoundedCornerShape(shimmerCornerRadius))
        )
    }
}

/**
 * Picks the icon by an exact, case-sensitive match on title; the title text itself is not drawn.
 * For example, "Water Utility" maps to billspayWater, while "water utility" or any unlisted name
 * falls back to icWaterUtil.
 */
@Composable
private fun NavItemButton(title: String, subtitle: String? = null, onClick: () -> Unit) {
    // Each known category name has its own icon
    val imageResource = when (title) {
        "Government" -> painterResource(Res.drawable.billspayGovernment)
        "Electric Utility" -> painterResource(Res.drawable.billspayElectricity)
        "Airlines" -> painterResource(Res.drawable.billspayAirline)
        "Loans" -> painterResource(Res.drawable.billspayLoan)
        "Telco" -> painterResource(Res.drawable.billspayTelco)
        "Real Estate" -> painterResource(Res.drawable.billspayRealstate)
        "Water Utility" -> painterResource(Res.drawable.billspayWater)
        "Cable and Internet" -> painterResource(Res.drawable.billspayInternet)
        "Transportation" -> painterResource(Res.drawable.billspayTransport)
        "Education" -> painterResource(Res.drawable.billspayEducation)
        "Credit Cards" -> painterResource(Res.drawable.billspayCreditCard)
        "Insurance" -> painterResource(Res.drawable.billspayInsurance)
        "Memorial Plan" -> painterResource(Res.drawable.billspayMemorial)
        else -> painterResource(Res.drawable.icWaterUtil)
    }
    // Only the icon is clickable, and its tint of onSurface recolors the chosen drawable
    // uniformly.
    Icon(
        painter = imageResource,
        contentDescription = null,
        modifier = Modifier
            .height(categoryIconHeight)
            .clickable { onClick() },
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Full-width search-result row: an image or fallback icon followed by a one-line title, with the
 * whole box clickable.
 */
@Composable
private fun ItemButton(title: String, subtitle: String? = null, onClick: () -> Unit) {
    // The background is drawn with the same rounded shape that the later clip applies. Because
    // clickable comes after clip, the press indication stays inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = itemPadding)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(cardCornerRadius))
            .clip(RoundedCornerShape(cardCornerRadius))
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The subtitle holds the biller's image URL
            if (subtitle != null && subtitle.isNotEmpty()) {
                // A non-null, non-empty subtitle is treated as an image URL and fitted inside an
                // itemImageSize square.
                RemoteImage(
                    modifier = Modifier.size(itemImageSize),
                    url = subtitle,
                    contentScale = ContentScale.Fit
                )
            } else {
                // When there is no URL, the generic icWaterUtil icon fills the same square, so the
                // titles stay aligned across rows.
                Icon(
                    painter = painterResource(Res.drawable.icWaterUtil),
                    contentDescription = null,
                    modifier = Modifier.size(itemImageSize),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // The title is limited to one line and ellipsized, so long biller descriptions cannot
            // grow the row's height.
            TextLabelLarge(
                modifier = Modifier.padding(start = itemPadding),
                text = title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Preview of the loading placeholder on its own.
 */
@Preview
@Composable
private fun NavItemShimmerPreview() {
    NavItemShimmer()
}

/**
 * Previews a known category name, so the mapped Government icon is drawn instead of the fallback.
 */
@Preview
@Composable
private fun NavItemButtonContent() {
    NavItemButton("Government", "Government") {

    }
}

/**
 * Previews the full content with a default-constructed UI state and callbacks that do nothing.
 */
@Preview
@Composable
private fun ContentEntry() {
    BillsPaymentCategoriesScreenContent(
        callback = BillsPaymentCategoriesCallback(
            onBackPressed = {},
            onClickItem = {},
            onClickTryAgain = {},
            onEnterSearchQuery = {},
            onSearchBiller = {},
            onCancelSearch = {},
            onClickBiller = {},
            onClickFavorite = {},
            onRemoveBiller = {}
        ),
        uiState = BillsPaymentCategoriesUIState(

        )
    )
}
