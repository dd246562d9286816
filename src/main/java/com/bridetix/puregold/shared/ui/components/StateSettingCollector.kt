/*
 * Flow collector that passes true and the held state to setBooleanState on every emission,
 * whatever the Int value.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class StateSettingCollector(private val state: MutableState<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        setBooleanState(state, true)
    }
}
