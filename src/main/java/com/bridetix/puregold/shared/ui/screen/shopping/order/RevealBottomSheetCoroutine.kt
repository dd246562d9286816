package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.compose.material.ModalBottomSheetState

/**
 * Calls show() exactly as ShowBottomSheetCoroutine does, despite the different name.
 */
internal suspend fun RevealBottomSheetCoroutine(bottomSheetState: ModalBottomSheetState){
    bottomSheetState.show()
}
