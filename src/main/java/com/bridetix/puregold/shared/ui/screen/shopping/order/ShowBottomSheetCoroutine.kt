package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends the caller until the sheet state's show() call returns.
 */
internal suspend fun ShowBottomSheetCoroutine(bottomSheetState: ModalBottomSheetState){
    bottomSheetState.show()
}
