/*
 * Holds the store-code scan screen's cart-activation loading flag and its optional messages.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

data class ScanStoreCodeUIState(
    val loadingActivateCart: Boolean = false,
    val loadingMessage: String? = null,
    val errorMessage: String? = null
)
