/*
 * Exposes the owner-ID screen state as a read-only flow and fills every field with fixed literal
 * strings once, when the view model is created.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddOwnerIdViewModel : ViewModel() {

	/**
	 * Only this class can write the state; collectors get the read-only view on the next line.
	 */
	private val state = MutableStateFlow(AddOwnerIdUIState())
	val uiState = state.asStateFlow()

	init {
		viewModelScope.launch {
			// The lambda ignores the current value and replaces the whole state.
			state.update {
				AddOwnerIdUIState(
					idType = "Senior Citizen ID",
					idNo = "0001-0001-0001-0001",
					idUploadFilename = "random-id-filename.jpg",
					idUploadSelfieFilename = "random-selfie-filename.jpg",
					supportIdType = "Drivers License",
					supportIdNo = "0001-0001-0001-0001",
					supportIdUploadFilename = "support-id-filename.jpg",
				)
			}
		}
	}
}
