/*
 * Holds the placeholder-cell lambda in an object, so every grid use shares one instance; the
 * lambda ignores its Int argument and draws ProductItemPlaceholder.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.bridetix.puregold.shared.ui.components.ProductItemPlaceholder

internal object PromoItemsComposableSingletons {
  // Placeholder cell for the promo items grid
  val placeholderItem: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = {
    ProductItemPlaceholder()
  }
}
