/*
 * Holds one stored lazy-list item lambda that draws a treat preview shimmer and ignores its Int
 * index.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object PureTreatsItemsSingletons {
  val itemShimmerContent : @Composable LazyItemScope.(Int) -> Unit = {
      PureTreatItemPreviewShimmer()
    }
}
