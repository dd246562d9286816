/*
 * Bundles the back, item-tap, view-all and buy-now handlers into one value.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

data class PureTreatsCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (String) -> Unit,
    val onClickViewAll: () -> Unit,
    val onClickBuyNow: () -> Unit
)
