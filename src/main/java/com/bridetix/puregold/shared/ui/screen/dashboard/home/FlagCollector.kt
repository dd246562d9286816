package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Sets the flag once any value is emitted.
internal class FlagCollector(private val state: MutableState<Boolean>) : FlowCollector<Int> {

    /**
     * The emitted value is ignored; any emission sets the flag, and repeat emissions just keep it
     * true.
     */
    override suspend fun emit(value: Int) {
        state.value = true
    }
}
