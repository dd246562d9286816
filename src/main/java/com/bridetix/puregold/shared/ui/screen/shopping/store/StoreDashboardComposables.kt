/*
 * Supplies ready-made composable lambdas for the store dashboard: three tinted title icons, a
 * barcode icon for search, a "Scan & Go" label, a loading row used as a list header, and
 * fixed-height spacers for lazy lists and grids. Each public value is a lambda created once when
 * the object initialises, and it forwards to a private render function. Callers therefore get the
 * same lambda instance on every use rather than a new one per composition. No state is kept, so
 * these values can be used in any order.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.ui.components.LoadingItem
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import dimens.itemSpacing
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.loan
import resources.scan_barcode
import resources.shopping_delivery
import resources.store_service_icon

// Shared composable lambdas used by the store dashboard screen.
object StoreDashboardComposables {

    val scanAndGoButton: @Composable () -> Unit = { renderScanAndGoButton() }
    val searchIcon: @Composable () -> Unit = { renderSearchIcon() }
    /**
     * The Int argument does not affect the output, so the header looks the same for every value
     * passed in.
     */
    val itemsHeader: @Composable LazyItemScope.(Int) -> Unit =
        { _: Int ->
            renderItemsHeader(this)
        }
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        renderItemSpacer(
            this
        )
    }
    val gridItemSpacer: @Composable LazyGridItemScope.() -> Unit = {
        renderGridItemSpacer(this)
    }
    /**
     * Variants A, B and C differ only in their drawable. All three share the surfaceContainerHigh
     * tint and a null content description, which marks them as decorative for accessibility
     * services.
     */
    val storeTitleLabelA: @Composable () -> Unit = { renderStoreTitleLabelA() }
    val storeTitleLabelB: @Composable () -> Unit = { renderStoreTitleLabelB() }
    val storeTitleLabelC: @Composable () -> Unit = { renderStoreTitleLabelC() }

    @Composable
    private fun renderStoreTitleLabelA() {
        Icon(
            painter = painterResource(Res.drawable.loan),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.surfaceContainerHigh,
        )
    }

    @Composable
    private fun renderStoreTitleLabelB() {
        Icon(
            painter = painterResource(Res.drawable.shopping_delivery),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.surfaceContainerHigh,
        )
    }

    @Composable
    private fun renderStoreTitleLabelC() {
        Icon(
            painter = painterResource(Res.drawable.store_service_icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.surfaceContainerHigh,
        )
    }

    @Composable
    private fun renderItemsHeader(items: LazyItemScope) {
        // Draws only the shared loading indicator, with no header text.
        LoadingItem()
    }

    @Composable
    private fun renderItemSpacer(item: LazyItemScope) {
        // The height comes from the shared itemSpacing dimension, the same one the grid spacer
        // below uses, so list and grid gaps match.
        Spacer(
            modifier = Modifier.height(
                itemSpacing,
            ),
        )
    }

    @Composable
    private fun renderGridItemSpacer(item: LazyGridItemScope) {
        Spacer(
            modifier = Modifier.height(
                itemSpacing,
            ),
        )
    }

    @Composable
    private fun renderSearchIcon() {
        // No tint is passed, so the icon uses the default content colour from its surroundings,
        // unlike the title icons.
        Icon(
            painter = painterResource(Res.drawable.scan_barcode),
            contentDescription = null,
        )
    }

    @Composable
    private fun renderScanAndGoButton() {
        // Draws only a semi-bold text label and has no click handling of its own.
        TextLabelLarge(
            text = "Scan & Go",
            fontWeight = FontWeight.SemiBold,
        )
    }
}
