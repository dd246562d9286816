/*
 * Supplies reusable Compose pieces for the bills-payment categories screen: section header texts,
 * a search placeholder label, shimmering skeleton cells, a row of nav buttons and a ContentEntry
 * instance. Each @Composable function has a lambda property with the same parameters that only
 * forwards to it, so the piece can be passed around as a value. The scope and index arguments
 * exist to fit those signatures but are never read, so every cell of a given kind looks the same.
 * All click and input handlers here are private no-ops, so none of these pieces pass user actions
 * anywhere.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.categories

import U.h_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.C_2
import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.valentinilk.shimmer.shimmer
import theme.AppColors

object BillsPaymentCategoriesComposables {

    /**
     * Every empty action function in this object does nothing; each one fills a single callback
     * slot or onClick so the pieces can be built without any real handling behind them.
     */
    private fun emptySearchBillerAction() {
        // Empty search biller action
    }

    private fun emptyCancelSearchAction() {
        // Empty cancel search action
    }

    private fun emptyBillerClickAction(billerId: String) {
        // Empty biller click action
    }

    private fun emptyFavoriteClickAction(billerId: String) {
        // Empty favorite click action
    }

    private fun emptyRemoveBillerAction(biller: FavoriteBiller) {
        // Empty remove biller action
    }

    private fun emptyTryAgainAction() {
        // Empty try again action
    }

    private fun emptySearchQueryAction(query: String) {
        // Empty search query action
    }

    @Composable
    fun categoriesHeaderContent(scope: LazyGridItemScope) {
        TextBodyLarge(
            text = "Categories",
            fontFamily = C_2.b.h(),
        )
    }

    val categoriesHeader: @Composable (LazyGridItemScope) -> Unit = { scope ->
        categoriesHeaderContent(scope)
    }
    @Composable
    fun favoritesHeaderContent(scope: LazyGridItemScope) {
        TextBodyLarge(
            modifier = androidx.compose.ui.Modifier
                .h(),
            text = "Favorites",
            fontFamily = C_2.b.h(),
        )
    }

    val favoritesHeader: @Composable (LazyGridItemScope) -> Unit = { scope ->
        favoritesHeaderContent(scope)
    }



    /**
     * Because index is ignored, a run of skeleton cells draws the same NavItemShimmerPreview at
     * every position.
     */
    @Composable
    fun categoriesItemsContent(scope: LazyGridItemScope, index: Int) {
        NavItemShimmerPreview()
    }

    val categoriesItemsSkeleton: @Composable (LazyGridItemScope, Int) -> Unit = { scope, index ->
        categoriesItemsContent(scope, index)
    }

    @Composable
    fun typeToSearchPlaceholder() {
        TextLabelLarge(
            text = "Type to search",
        )
    }

    val typeToSearchField: @Composable () -> Unit = {
        typeToSearchPlaceholder()
    }
    
    /**
     * Builds ContentEntry from a freshly defaulted BillsPaymentCategoriesUiState and a callback
     * whose handlers all route to the no-op functions, so what it shows depends only on that
     * default state.
     */
    private val searchBar: @Composable () -> Unit = {
        ContentEntry(
            callback = BillsPaymentCategoriesCallback(
                onBackPressed = { emptyBackPressedAction() },
                onClickItem = { item -> emptyClickItemAction(item) },
                onClickTryAgain = { emptyTryAgainAction() },
                onEnterSearchQuery = { query -> emptySearchQueryAction(query) },
                onSearchBiller = { emptySearchBillerAction() },
                onCancelSearch = { emptyCancelSearchAction() },
                onClickBiller = { billerId -> emptyBillerClickAction(billerId) },
                onClickFavorite = { billerId -> emptyFavoriteClickAction(billerId) },
                onRemoveBiller = { biller -> emptyRemoveBillerAction(biller) }
            ),
            uiState = BillsPaymentCategoriesUiState()
        )
    }
    
    private fun emptyBackPressedAction() {
        // Empty back pressed action
    }
    
    private fun emptyClickItemAction(item: String) {
        // Empty click item action
    }

    @Composable
    fun cableAndInternetSection() {
        // Places the buttons side by side, with AppColors.spacing() between neighbours.
        Row(
            modifier = androidx.compose.ui.Modifier
                .h(),
            horizontalArrangement = Arrangement.spacedBy(AppColors.spacing()),
            verticalAlignment = Alignment.l()
        ) {
            // repeat(3) yields three identical buttons, each with the same title, an empty
            // subtitle and the same no-op click; changing the count changes how many buttons
            // appear.
            repeat(3) {
                NavItemButtonContent(
                    title = "Cable and Internet",
                    subTitle = "",
                    onClick = { emptyCableInternetItemAction() },
                )
            }
        }
    }
    
    private fun emptyCableInternetItemAction() {
        // Empty cable internet item action
    }

    private val cableInternetSection: @Composable () -> Unit = {
        cableAndInternetSection()
    }

    @Composable
    fun shimmerPlaceholderContent(scope: LazyGridItemScope, index: Int) {
        // The box has no content of its own, so its whole look comes from the modifier chain.
        Box(
            modifier = androidx.compose.ui.Modifier
                .padding(top = AppColors.spacing())
                .g(0.8f)
                .clip(h_2.f(AppColors.cornerRadius()))
                .shimmer()
                .background(Color.c())
        )
    }

    val shimmerPlaceholder: @Composable (LazyGridItemScope, Int) -> Unit = { scope, index ->
        shimmerPlaceholderContent(scope, index)
    }
}
