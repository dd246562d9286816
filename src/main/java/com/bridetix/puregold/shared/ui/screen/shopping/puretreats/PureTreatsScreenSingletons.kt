/*
 * Holds one stored lambda that draws the treat products shimmer placeholder inside a lazy list
 * item.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object PureTreatsScreenSingletons {
  val productsShimmerContent : @Composable LazyItemScope.() -> Unit = {
      PureTreatProductsShimmer()
    }
}
