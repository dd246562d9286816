/*
 * Exposes two composable lambdas that wrap private composables: a lazy-list footer that shows a
 * loading indicator for any index, and a title that draws the loan icon tinted to the theme.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import resources.Res
import resources.loan
import com.bridetix.puregold.shared.ui.components.LoadingIndicator
import org.jetbrains.compose.resources.painterResource

object SubCategoryScreenComposables {

    /**
     * Kept as a val, the lambda is one shared instance that callers pass as a footer slot.
     */
    val footerLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
        ItemsFooter(index)
    }

    val titleLambda: @Composable () -> Unit = {
        SubCategoryTitle()
    }

    @Composable
    private fun LazyItemScope.ItemsFooter(index: Int) {
        LoadingIndicator()
    }

    @Composable
    private fun SubCategoryTitle() {
        // A null contentDescription makes accessibility services treat this icon as decorative.
        Icon(
            painter = painterResource(Res.drawable.loan),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
