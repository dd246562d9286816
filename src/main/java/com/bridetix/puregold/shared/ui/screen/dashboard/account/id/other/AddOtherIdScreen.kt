/*
 * Renders the form for adding another ID, with a supporting government ID section and an ID owner
 * section, drawing every shown value from the view model's state. AddOtherIdScreen collects that
 * state and builds an AddOtherIdCallback that ties back navigation to the NavController. It then
 * hands both to the private AddIdScreenContent, which only lays out the UI. Text fields show state
 * values and discard typed input. Upload buttons have empty click handlers, and only the toolbar
 * back action and the submit button reach the callback.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other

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
import resources.Res
import resources.accountOwner
import resources.addNewId
import resources.buttonSubmit
import resources.buttonUploadAuthorization
import resources.buttonUploadId
import resources.buttonUploadSelfie
import resources.chooseTypeOfId
import resources.filename
import resources.idNo
import resources.idOwner
import resources.labelSupportingGovId
import resources.labelTypeOfId
import resources.proofOfId
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.Toolbar
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

/**
 * Entry point for the screen; the view model defaults to the one Koin provides, so callers
 * normally pass only the NavController.
 */
@Composable
fun AddOtherIdScreen(
    navController: NavController,
    viewModel: OtherIdViewModel = koinViewModel()
) {
    // Delegating through collectAsState makes each new state value recompose the content below.
    val uiState by viewModel.state.collectAsState()

    // Back navigation pops the NavController back stack; submit is passed through to the content's
    // submit button.
    AddIdScreenContent(
        callback =
        AddOtherIdCallback(
            onBackPressed = { navController.popBackStack() },
            onSubmit = {
            }
        ),
        uiState = uiState
    )
}

/**
 * Stateless layout: every value comes from uiState and every outward action goes through callback,
 * so it can be rendered without a view model.
 */
@Composable
private fun AddIdScreenContent(
    callback: AddOtherIdCallback,
    uiState: AddOtherIdUIState
) {
    // The Scaffold's top bar supplies the title and back arrow, and the scrolling column below it
    // applies horizontal screen padding and IME insets.
    Scaffold(
        topBar = {
            Toolbar(
                title = stringResource(Res.string.addNewId),
                onBackPressed = callback.onBackPressed,
                containerColor = MaterialTheme.colorScheme.surface,
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        Column(
            modifier =
            Modifier.fillMaxSize()
                .padding(horizontal = AppColors.screenPadding())
                .verticalScroll(rememberScrollState())
                .imePadding()
        ) {
            // Header lines for the supporting government ID section, which continues through its
            // upload button.
            TextBodyLarge(
                text = stringResource(Res.string.accountOwner),
                modifier = Modifier.padding(vertical = AppColors.textPadding())
            )

            TextBodyLarge(
                text = stringResource(Res.string.labelSupportingGovId),
                modifier = Modifier.padding(vertical = AppColors.textPadding())
            )

            // The !! requires supportIdType to be non-null when this renders, or it throws; the
            // empty onValueChange means typing never changes what the field shows.
            TextFieldOutlined(
                value = uiState.supportIdType!!,
                onValueChange = {},
                label = stringResource(Res.string.labelTypeOfId),
                placeholder = "Sample",
                keyboardType = KeyboardType.Number
            )

            TextFieldOutlined(
                value = uiState.supportIdNo!!,
                onValueChange = {},
                label = stringResource(Res.string.idNo),
                placeholder = "Sample",
                keyboardType = KeyboardType.Number
            )

            TextBodyLarge(
                text = stringResource(Res.string.proofOfId),
                modifier = Modifier.padding(vertical = AppColors.textPadding())
            )

            // Disabled field that only shows the chosen upload's filename; it also must be
            // non-null here.
            TextFieldOutlined(
                value = uiState.supportIdUploadFilename!!,
                onValueChange = {},
                label = stringResource(Res.string.filename),
                enabled = false,
            )

            // Upload action for the supporting ID's proof; its click handler does nothing yet.
            FilledButton(
                text = stringResource(Res.string.buttonUploadId),
                onClick = {}
            )

            // Uses sectionPadding rather than textPadding to set the ID owner section apart from
            // the supporting ID section above.
            TextBodyLarge(
                text = stringResource(Res.string.idOwner),
                modifier = Modifier.padding(vertical = AppColors.sectionPadding()),
            )

            TextBodyLarge(
                text = stringResource(Res.string.chooseTypeOfId),
                modifier = Modifier.padding(bottom = AppColors.textPadding())
            )

            // The owner's ID type and number follow the same rules as the supporting ID fields:
            // non-null required, input discarded, numeric keyboard.
            TextFieldOutlined(
                value = uiState.ownerIdType!!,
                onValueChange = {},
                label = stringResource(Res.string.labelTypeOfId),
                placeholder = "Sample",
                keyboardType = KeyboardType.Number
            )

            TextFieldOutlined(
                value = uiState.ownerIdNo!!,
                onValueChange = {},
                label = stringResource(Res.string.idNo),
                placeholder = "Sample",
                keyboardType = KeyboardType.Number
            )

            TextBodyLarge(
                text = stringResource(Res.string.proofOfId),
                modifier = Modifier.padding(vertical = AppColors.textPadding())
            )

            // Filename and upload button pair for the owner's proof of ID.
            TextFieldOutlined(
                value = uiState.ownerIdUploadFilename!!,
                onValueChange = {},
                label = stringResource(Res.string.filename),
                enabled = false,
            )

            FilledButton(
                text = stringResource(Res.string.buttonUploadId),
                onClick = {}
            )

            // Filename and upload button pair for the owner's selfie, read from
            // ownerSelfieUploadFilename.
            TextFieldOutlined(
                value = uiState.ownerSelfieUploadFilename!!,
                onValueChange = {},
                label = stringResource(Res.string.filename),
                enabled = false,
            )

            FilledButton(
                text = stringResource(Res.string.buttonUploadSelfie),
                onClick = {}
            )

            // Filename and upload button pair for the owner's authorization document, read from
            // ownerAuthUploadFilename.
            TextFieldOutlined(
                value = uiState.ownerAuthUploadFilename!!,
                onValueChange = {},
                label = stringResource(Res.string.filename),
                enabled = false,
            )

            FilledButton(
                text = stringResource(Res.string.buttonUploadAuthorization),
                onClick = {}
            )

            Spacer(modifier = Modifier.weight(1f))

            // The only button in the form wired to the callback; it spans the full width.
            FilledButton(
                text = stringResource(Res.string.buttonSubmit),
                onClick = callback.onSubmit,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
