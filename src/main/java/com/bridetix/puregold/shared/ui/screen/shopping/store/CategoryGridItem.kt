/*
 * Renders one product category as a clickable card in a lazy grid. The card shows the category's
 * banner image, and a tap passes the category name to the dashboard callback's onClickCategory.
 * The items and callbacks are fixed when the object is built, and each invoke call reads only the
 * entry at the given index.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import theme.AppColors
import unnamed.UrlImageView

internal class CategoryGridItem(
    private val items: List<GetProductCategoryResponse>,
    private val callbacks: StoreDashboardCallback
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        // The index must fall inside items; otherwise the list access throws
        // IndexOutOfBoundsException before any card is drawn.
        val categoryResponse = items[index]
        Card(
            onClick = {
                callbacks.onClickCategory.invoke(
                    categoryResponse.category.orEmpty()
                )
            },
            modifier = Modifier.padding(AppColors.itemPadding()),
            shape = RoundedCornerShape(AppColors.cornerRadius())
        ) {
            UrlImageView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppColors.bannerHeight()),
                url = categoryResponse.bannerImageUrl.orEmpty()
            )
        }
    }
}
