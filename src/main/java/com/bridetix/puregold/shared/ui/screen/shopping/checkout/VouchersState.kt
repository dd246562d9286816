/*
 * Voucher screen state holding only a loading flag and an optional error message.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

data class VouchersState(
    val loading: Boolean = false,
    val error: String? = null
)
