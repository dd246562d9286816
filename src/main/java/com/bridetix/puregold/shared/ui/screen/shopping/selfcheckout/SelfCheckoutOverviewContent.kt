/*
 * Describes one self-checkout overview item: a title, an image painter and a caption.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

import androidx.compose.ui.graphics.painter.Painter

data class SelfCheckoutOverviewContent(
    val title: String,
    val vector: Painter,
    val caption: String,
)
