/*
 * Bundles the back-press and buy-now handlers as one immutable value.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview

data class TreatItemPreviewCallback(
    val onBackPressed: () -> Unit,

    val onClickBuyNow: () -> Unit,
)
