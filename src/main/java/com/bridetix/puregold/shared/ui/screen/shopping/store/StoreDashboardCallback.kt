/*
 * Groups eighteen handler lambdas for the store dashboard into one value, so a screen can receive
 * all its actions through a single parameter.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

/**
 * Equality compares each lambda by reference. The (Any?) handlers accept any payload, including
 * null, and leave casting to the receiver.
 */
data class StoreDashboardCallback(
    val onBackPressed: () -> Unit,
    val onClickRetry: () -> Unit,
    val onClickSearch: () -> Unit,
    val onClickEnterBarcode: () -> Unit,
    val onClickChangeStore: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickChangeAddress: () -> Unit,
    val onClickCategory: (Any?) -> Unit,
    val onClickViewAllCategory: () -> Unit,
    val onClickShoppableRecipe: () -> Unit,
    val onClickScanAndGo: () -> Unit,
    val onClickItem: (Any?) -> Unit,
    val onClickViewAll: (Any?) -> Unit,
    val onClickAddToCart: (Any?) -> Unit,
    val onClickAddCartItem: (Any?) -> Unit,
    val onClickReduceCartItem: (Any?) -> Unit,
    val onClickRemoveCartItem: (Any?) -> Unit,
    val onClickVouchers: () -> Unit,
)
