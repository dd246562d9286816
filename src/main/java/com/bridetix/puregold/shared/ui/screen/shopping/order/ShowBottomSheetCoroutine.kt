package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.compose.material.c0_2

/**
 * Suspends the caller until the sheet state's i() call returns.
 */
internal suspend fun ShowBottomSheetCoroutine(bottomSheetState:c0_2){
    bottomSheetState.i()
}
