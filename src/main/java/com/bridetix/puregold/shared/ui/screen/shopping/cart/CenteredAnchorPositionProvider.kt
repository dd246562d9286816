/*
 * Places a popup centered horizontally under its anchor, 4 pixels below the anchor's bottom edge,
 * ignoring window size and layout direction.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class CenteredAnchorPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Example: anchor left 100, width 200, popup width 80 gives x = 100 + (200 - 80) / 2 =
        // 160.
        return IntOffset(x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2,
            y = anchorBounds.bottom + 4)
    }
}
