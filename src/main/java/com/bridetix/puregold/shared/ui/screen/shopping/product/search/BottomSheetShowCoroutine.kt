/*
 * Suspends until the given modal bottom sheet state has finished showing the sheet.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.material.ModalBottomSheetState

suspend fun BottomSheetShowCoroutine(bottomSheetState: ModalBottomSheetState)
{
    // Show the bottom sheet
    bottomSheetState.show()
}
