/*
 * Builds the flash deal screen's content as composable lambdas that callers can pass into layout
 * slots. paddingComposable receives padding values and opens a LazyColumn, which lazyColumnContent
 * fills in order: a search bar, one card holding the coming-soon row, then a grid of FlashDealItem
 * rows. The card and its inner row take their spacing and corner sizes from AppColors and their
 * colors from MaterialTheme, so both stay consistent. titleComposable stands apart and draws only
 * an icon.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.C_2
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import theme.AppColors
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Resources
import resources.comingSoon
import resources.labelStartsAt
import resources.loan

object FlashDealComposables {

    /**
     * Held as a lambda value so it can be passed straight into a composable slot without wrapping.
     */
    val titleComposable: @Composable () -> Unit = {
        titleContent()
    }

    private val searchBarComposable: @Composable LazyItemScope.() -> Unit = {
        searchBarContent()
    }

    private val flashDealCardComposable: @Composable ColumnScope.() -> Unit = {
        flashDealCardContent()
    }

    private val cardComposable: @Composable LazyItemScope.() -> Unit = {
        itemCardContent()
    }

    /**
     * Items appear in declaration order. Each grid row is its own lazy item, so only rows near the
     * viewport are composed.
     */
    private fun LazyListScope.lazyColumnContent(
    ) {
        item { searchBarComposable() }

        item { cardComposable() }

        val itemsPerRow = 3
        val items = (1..12).toList()
        // Twelve numbers split by three give four lists of three, so the grid shows four full
        // rows. A count not divisible by itemsPerRow would leave a shorter last row.
        val rowItems = items.chunked(itemsPerRow)

        // There is one lazy item per chunk, indexed into rowItems by rowIndex, so rowItems.size (4
        // here) sets the row count.
        items(rowItems.size, contentType = { null }) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = AppColors.horizontalPadding()),
                horizontalArrangement = Arrangement.Start,
            ) {
                for (number in rowItems[rowIndex]) {
                    // Weight 1f splits the row width equally among the items in the chunk, a third
                    // each here. A shorter final chunk would stretch its items wider.
                    FlashDealItem(Modifier.weight(1f))
                }
            }
        }
    }

    val paddingComposable: @Composable (PaddingValues) -> Unit = {
        paddingItemContent(it)
    }

    @Composable
    private fun paddingItemContent(it: PaddingValues) {
        // Only the top and bottom padding are applied. Horizontal spacing comes from each item's
        // own padding.
        LazyColumn(
            modifier = Modifier
                .padding(
                    top = it.calculateTopPadding(),
                    bottom = it.calculateBottomPadding(),
                ),
        ) {
            lazyColumnContent()
        }
    }

    @Composable
    private fun itemCardContent() {
        // Wraps the coming-soon row in a rounded, elevated card inset from the screen edges. The
        // Card content runs in a ColumnScope, which lets the ColumnScope extension below be called
        // here.
        Card(
            modifier = Modifier
                .padding(
                    horizontal = AppColors.horizontalPadding(),
                    vertical = AppColors.verticalPadding(),
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(AppColors.cardCornerRadius()),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.y(),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = AppColors.cardElevation(),
            ),
        ) {
            flashDealCardContent()
        }
    }

    @Composable
    private fun titleContent() {
        Icon(
            painter = painterResource(Resources.drawable.loan),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.z(),
        )
    }

    @Composable
    private fun searchBarContent() {
        FlashDealSearchBar(
            onTextChanged = { },
            onClickClose = { }
        )
    }

    @Composable
    private fun ColumnScope.flashDealCardContent() {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = AppColors.cardPadding(),
                    vertical = AppColors.verticalPadding(),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives this label all the width left after the two labels that follow,
            // which pushes them to the row's end.
            TextLabelMedium(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(Resources.string.comingSoon),
                C_2.b.b(),
            )
            TextLabelMedium(
                modifier = Modifier.padding(end = AppColors.spacing()),
                text = stringResource(Resources.string.labelStartsAt),
                C_2.b.h(),
            )
            // Background is applied before padding, so the colored rounded box includes the
            // spacing around the time text.
            TextLabelMedium(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.J(),
                        shape = RoundedCornerShape(AppColors.borderRadius())
                    )
                    .padding(AppColors.spacing()),
                text = "2:00 PM",
                C_2.b.h(),
                color = MaterialTheme.colorScheme.z(),
            )
        }
    }
}
