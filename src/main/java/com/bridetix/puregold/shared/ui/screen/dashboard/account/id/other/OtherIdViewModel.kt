/*
 * Holds the other-ID form state as a read-only StateFlow. On creation it replaces the
 * default-constructed state with a fixed set of sample strings.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtherIdViewModel : ViewModel() {

	/**
	 * Collectors first see this default state. The sample values replace it only once the
	 * coroutine launched in init has run.
	 */
	private val mutableState = MutableStateFlow(AddOtherIdUIState())
	val state = mutableState.asStateFlow()

	init {
		viewModelScope.launch {
			mutableState.update {
				// The arguments are positional, so their order must match the parameter order of
				// AddOtherIdUIState's constructor.
				AddOtherIdUIState(
					"Drivers License",
					"0001-0001-0001-0001",
					"support-id-filename.jpg",
					"Senior Citizen ID",
					"0001-0001-0001-0001",
					"random-id-filename.jpg",
					"random-selfie-filename.jpg",
					"auth-sample-filename.jpg"
				)
			}
		}
	}
}
