package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.compose.material.c0_2

/**
 * Calls i() exactly as ShowBottomSheetCoroutine does, despite the different name.
 */
internal suspend fun ExpandBottomSheetCoroutine(bottomSheetState: c0_2){
    bottomSheetState.i()
}
