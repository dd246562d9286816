/*
 * Renders the form for adding an owner's ID. AddOwnerIdScreen gets its view model from Koin,
 * collects uiState, and passes the current value to AddIdScreenContent together with a callback
 * bundle. The content shows a toolbar above a scrolling column with three sections: a primary ID
 * type and number, filename fields with upload buttons for the ID image and a selfie, and a
 * supporting government ID section. A full-width submit button comes last. Every field reads its
 * value straight from the collected state, so what the form shows changes only when the view model
 * emits.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.Toolbar
import dimens.paddingHorizontal
import dimens.spacing
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.addNewId
import resources.buttonSubmit
import resources.buttonUploadId
import resources.buttonUploadSelfie
import resources.chooseTypeOfId
import resources.filename
import resources.idNo
import resources.labelSupportingGovId
import resources.labelTypeOfId
import resources.labelUpload

@Composable
fun AddOwnerIdScreen(
	navController: NavController,
	viewModel: AddOwnerIdViewModel = koinViewModel()
) {
	// collectAsState subscribes to the view model's flow, and each emission recomposes this screen
	// with the newest state value.
	val state by viewModel.uiState.collectAsState()
	// Back navigation pops the NavController's back stack and returns to the previous destination.
	AddIdScreenContent(
		AddOwnerIdScreenCallback(
			onBackPressed = { navController.popBackStack() },
			onSubmitButtonClick = {}
		),
		state
	)
}

@Composable
private fun AddIdScreenContent(
	callback: AddOwnerIdScreenCallback,
	state: AddOwnerIdUIState
) {
	// This Scaffold comes from Material 2, so its background is set explicitly from the Material 3
	// color scheme to match the rest of the themed UI.
	Scaffold(
		topBar = {
			Toolbar(
				onBackPressed = callback.onBackPressed,
				title = stringResource(Res.string.addNewId),
				titleColor = MaterialTheme.colorScheme.onSurface,
			)
		},
		backgroundColor = MaterialTheme.colorScheme.background
	) {
		// The column scrolls vertically so all three sections stay reachable on short screens.
		// imePadding adds room for the on-screen keyboard.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = paddingHorizontal)
				.verticalScroll(rememberScrollState())
				.imePadding()
		) {
			TextBodyLarge(
				modifier = Modifier.padding(bottom = spacing),
				text = stringResource(Res.string.chooseTypeOfId)
			)

			// Every state field read on this screen is non-null asserted. Each one must already be
			// set when composition runs, or reading it throws a NullPointerException.
			TextFieldOutlined(
				value = state.idType!!,
				placeholder = "Sample",
				label = stringResource(Res.string.labelTypeOfId),
				keyboardType = KeyboardType.Number,
				onValueChange = {}
			)
			TextFieldOutlined(
				value = state.idNo!!,
				placeholder = "Sample",
				label = stringResource(Res.string.idNo),
				keyboardType = KeyboardType.Number,
				onValueChange = {}
			)

			TextBodyLarge(
				modifier = Modifier.padding(vertical = spacing),
				text = stringResource(Res.string.labelUpload)
			)
			// This field is disabled, so it only displays the ID image filename from state and
			// cannot take typed input.
			TextFieldOutlined(
				value = state.idUploadFilename!!,
				enabled = false,
				label = stringResource(Res.string.filename),
				onValueChange = {}
			)

			FilledButton(
				text = stringResource(Res.string.buttonUploadId),
				onClick = {}
			)
			// This is the selfie counterpart of the ID image field above, and it reads
			// idUploadSelfieFilename.
			TextFieldOutlined(
				value = state.idUploadSelfieFilename!!,
				enabled = false,
				label = stringResource(Res.string.filename),
				onValueChange = {}
			)
			FilledButton(
				text = stringResource(Res.string.buttonUploadSelfie),
				onClick = {}
			)

			TextBodyLarge(
				modifier = Modifier.padding(vertical = spacing),
				text = stringResource(Res.string.labelSupportingGovId)
			)
			// The supporting-ID section repeats the primary section's layout but reads the
			// supportId fields of the state.
			TextFieldOutlined(
				value = state.supportIdType!!,
				placeholder = "Sample",
				label = stringResource(Res.string.labelTypeOfId),
				keyboardType = KeyboardType.Number,
				onValueChange = {}
			)
			TextFieldOutlined(
				value = state.supportIdNo!!,
				placeholder = "Sample",
				label = stringResource(Res.string.idNo),
				keyboardType = KeyboardType.Text,
				onValueChange = {}
			)

			TextBodyLarge(
				modifier = Modifier.padding(vertical = spacing),
				text = stringResource(Res.string.labelUpload)
			)
			TextFieldOutlined(
				value = state.supportIdUploadFilename!!,
				enabled = false,
				label = stringResource(Res.string.filename),
				onValueChange = {}
			)
			FilledButton(
				text = stringResource(Res.string.buttonUploadId),
				onClick = {}
			)
			// The weighted spacer takes whatever height the column leaves over between the last
			// upload button and the submit button.
			Spacer(Modifier.weight(1f))
			FilledButton(
				modifier = Modifier.fillMaxWidth(),
				text = stringResource(Res.string.buttonSubmit),
				onClick = {}
			)
		}
	}
}
