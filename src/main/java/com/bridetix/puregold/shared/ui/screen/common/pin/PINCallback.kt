/*
 * Bundles the screen's four user actions so PINContent needs no view model.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

data class PINCallback(
    val onBackPressed: (() -> Unit),
    val onClickRetry: (() -> Unit),
    val onEnterPIN: ((String) -> Unit),
    val onBackSpace: (() -> Unit)
)
