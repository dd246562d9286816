/*
 * Moves focus to the requester's target, then asks the software keyboard to show.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun FocusRequestCoroutine(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    focusRequester.requestFocus()
    // A null keyboard controller skips this step and leaves focus in place.
    keyboardController?.show()
}
