package com.bridetix.puregold.shared.ui.screen.shopping.reorder

/**
 * Groups the reorder screen's event handlers so one value can be passed down the UI tree.
 */
data class ReorderCallback(
    val onBackPressed: () -> Unit,
    val onSelectMethod: (Any?) -> Unit,
    val onSelectAddress: (Any?) -> Unit,
    val onProceedOrder: () -> Unit
)
