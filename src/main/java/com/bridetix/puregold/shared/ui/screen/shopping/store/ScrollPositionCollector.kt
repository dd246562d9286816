/*
 * Tracks scroll direction from (first visible index, offset) pairs. The panel is visible only
 * while index is 0. Scrolling forward collapses expanded, scrolling backward expands it, and an
 * unchanged position leaves it as it was. The previous position is kept in the IntRefs the caller
 * supplies.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Collects (index, offset) scroll positions; collapses on forward scroll, expands on backward scroll.
internal class ScrollPositionCollector(
    private val previousIndex: Ref.IntRef,
    private val previousOffset: Ref.IntRef,
    private val panelVisible: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        panelVisible.value = index == 0
        val scrollingUp = index <= previousIndex.element && (index != previousIndex.element || offset <= previousOffset.element)
        val scrollingDown = index >= previousIndex.element && (index != previousIndex.element || offset >= previousOffset.element)
        // Example: with previous (3, 120), new (3, 150) makes scrollingUp false, so expanded
        // becomes false. New (2, 500) makes scrollingDown false, so expanded becomes true.
        when {
            !scrollingUp -> expanded.value = false
            !scrollingDown -> expanded.value = true
        }
        previousIndex.element = index
        previousOffset.element = offset
    }
}
