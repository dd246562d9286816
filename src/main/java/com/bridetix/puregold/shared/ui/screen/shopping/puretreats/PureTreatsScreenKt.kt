/*
 * Builds the treats shopping screen: a toolbar, a promo carousel and a vertical list of
 * categories, each with a header and a horizontal row of item cards. PureTreatsScreen collects the
 * view model's uiState and bundles its handlers into one PureTreatsCallback, which is passed down
 * through Content, Body, List, CategoryItem and RowCard. Tapping a card's name navigates to
 * RouteTreatItemPreview, while its buy action sets a remembered flag that shows
 * DialogTreatRecipient. All three dialog actions clear that flag. While loadingItems is true, the
 * list shows a single shimmer placeholder instead of the categories.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController

import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.global.data.model.response.products.puretreat.PureTreatItem
import com.bridetix.puregold.shared.ui.components.PromoCarousel
import com.bridetix.puregold.shared.ui.components.SmallTextButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteTreatItemPreview

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import resources.Res
import resources.pure_treats
import resources.view_all

import theme.AppColors

@Composable
fun PureTreatsScreen(onBackPressed: () -> Unit, navController: NavController, viewModel: PureTreatsViewModel = koinViewModel()) {
    // Each new uiState emission recomposes the screen, and the state is handed down by value to
    // every child composable.
    val uiState by viewModel.uiState.collectAsState()
    // Because the flag is kept with remember, it survives recomposition but starts again at false
    // if the screen leaves composition.
    val isSheetVisible = remember { mutableStateOf(false) }

    // "View all" currently does nothing
    fun onSeeAllClicked() {}

    fun onItemNameClicked(label: String) {
        navController.navigate(RouteTreatItemPreview)
    }

    fun onTreatItemClicked() {
        // Setting the flag recomposes the screen, which enters the dialog block below.
        isSheetVisible.value = true
    }

    // A single callback object carries all four handlers, so the inner composables need neither
    // the navController nor the view model.
    PureTreatsContent(PureTreatsCallback(onBackPressed = { onBackPressed() },
        onClickItem = { label -> onItemNameClicked(label) },
        onClickViewAll = { onSeeAllClicked() }, onClickBuyNow = { onTreatItemClicked() }), uiState)

    // Buy-now, close and dismiss all reset the flag, so any of them removes the dialog on the next
    // recomposition.
    if (isSheetVisible.value) {

        fun onCloseTreatRecipientSheet() {
            isSheetVisible.value = false
        }

        fun onBuyNowTreatRecipientSheet() {
            isSheetVisible.value = false
        }

        fun onDismissTreatRecipientSheet() {
            isSheetVisible.value = false
        }

        // The arguments are positional, in the order buy-now, close, dismiss.
        DialogTreatRecipient(
            { onBuyNowTreatRecipientSheet() },
            { onCloseTreatRecipientSheet() },
            { onDismissTreatRecipientSheet() })
    }
}

@Composable
private fun PureTreatsContent(callback: PureTreatsCallback, uiState: PureTreatsUiState) {
    // The Scaffold's inner padding is forwarded so that the body starts below the top bar.
    Scaffold(topBar = { PureTreatsTopBar(callback) }) { paddingValues ->
        PureTreatsBody(uiState, callback, paddingValues)
    }
}

@Composable
private fun PureTreatsTopBar(callback: PureTreatsCallback) {
    val title = stringResource(Res.string.pure_treats)
    Toolbar(
        onBackClick = { callback.onBackPressed() },
        title = title,
        containerColor = MaterialTheme.colorScheme.onSecondary,
        contentColor = MaterialTheme.colorScheme.secondary
    )
}

/**
 * Each promoCarousel string becomes a GetCarouselAdResponse with only imageUrl set. Horizontal
 * padding goes on the list rather than the column, so the carousel spans the full width.
 */
@Composable
private fun PureTreatsBody(uiState: PureTreatsUiState, callback: PureTreatsCallback, contentPadding: PaddingValues) {
    Column(
        modifier = Modifier.padding(top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding())
    ) {
        // Tapping a promo in the carousel does nothing, since an empty lambda is passed.
        // Measured at its own height: the carousel's dots box fills what it is given, which would leave the list none.
        PromoCarousel(
            Modifier.wrapContentHeight(Alignment.Top, unbounded = true), false,
            uiState.promoCarousel.map { GetCarouselAdResponse(imageUrl = it) }, null,
            {}, {})
        LazyColumn(modifier = Modifier.padding(horizontal = AppColors.horizontalPadding())) {
            PureTreatsList(uiState, callback)
        }
    }
}

private fun LazyListScope.PureTreatsList(uiState: PureTreatsUiState, callback: PureTreatsCallback) {
    // The loading flag takes precedence, so the shimmer replaces the categories even if pureTreats
    // already holds data.
    if (uiState.loadingItems) {
        // Single placeholder item while the categories are loading
        item { PureTreatProductsShimmer() }
    } else {
        // Items are created by count with no keys, so each category is identified only by its
        // position.
        items(uiState.pureTreats.size) {
            PureTreatCategoryItem(uiState, callback, it)
        }
    }
}

@Composable
private fun LazyItemScope.PureTreatCategoryItem(uiState: PureTreatsUiState, callback: PureTreatsCallback, index: Int) {
    // The index comes from items(pureTreats.size) on the same uiState, which keeps it within
    // bounds.
    val pureTreatItem = uiState.pureTreats[index]
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = AppColors.sectionTopPadding())
            .fillMaxWidth()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the name all width left over after the button, which pins "View
            // all" to the end of the row. A null catName shows as empty text.
            TextBodyLarge(
                modifier = Modifier.weight(1f),
                text = pureTreatItem.catName ?: "",
                fontFamily = FontFamily.Default
            )

            // Every category's button calls the same handler and passes no category information.
            SmallTextButton(text = stringResource(Res.string.view_all)) {
                callback.onClickViewAll()
            }
        }
        // Null data becomes an empty list, so the category header still shows above an empty row.
        val pureTreatItems = pureTreatItem.data ?: emptyList()
        LazyRow {
            PureTreatsRow(pureTreatItems, callback)
        }
    }
}

private fun LazyListScope.PureTreatsRow(pureTreatItems: List<PureTreatItem>, callback: PureTreatsCallback) {
    items(pureTreatItems.size) {
        PureTreatRowCard(pureTreatItems, callback, it)
    }
}

@Composable
private fun LazyItemScope.PureTreatRowCard(pureTreatItems: List<PureTreatItem>, callback: PureTreatsCallback, index: Int) {
    val pureTreatItem = pureTreatItems[index]
    // A null goodsName is passed as an empty label; the trailing lambda is the card's buy action,
    // which opens the recipient dialog.
    PureTreatItemPreview(pureTreatItems[index], { callback.onClickItem(pureTreatItem?.goodsName ?: "") }) {
        callback.onClickBuyNow()
    }
}
