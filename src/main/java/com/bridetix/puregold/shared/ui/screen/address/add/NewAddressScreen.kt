/*
 * Renders the form for adding a new address and connects it to AddAddressViewModel.
 * NewAddressScreen collects the view model's UI state and bundles one view-model call per user
 * action into a NewAddressCallback. It also draws the loading, success, error and alert dialogs
 * from that state. NewAddressContent reads every field value and error text from the state and
 * reports edits only through the callback; the only state it keeps itself is whether the picker is
 * open and the scroll position. Choosing a province, city and barangay runs through
 * AddressPickerDialog, and the Home, Office or Other label comes from three
 * AddressLabelToggleButton instances.
 */
package com.bridetix.puregold.shared.ui.screen.address.add

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.AddressPickerDialog
import com.bridetix.puregold.shared.ui.components.AppTopBar
import com.bridetix.puregold.shared.ui.components.CaptionText
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.HeaderText
import com.bridetix.puregold.shared.ui.components.LabelText
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.address_details
import resources.address_label
import resources.contact_details
import resources.first_name
import resources.home
import resources.house_number
import resources.ic_home
import resources.ic_office
import resources.ic_other
import resources.last_name
import resources.mobile_number
import resources.new_address
import resources.office
import resources.ok
import resources.other
import resources.postal_code
import resources.province_city_barangay
import resources.save_address
import resources.street
import resources.village
import theme.AppColors
import theme.Dimens
import app.util.PrefixTransformation

/**
 * The view model defaults to one resolved through Koin, so callers normally pass only the nav
 * controller.
 */
@Composable
fun NewAddressScreen(
    navController: NavHostController,
    viewModel: AddAddressViewModel = koinViewModel()
) {
    // collectAsState recomposes this screen on every emission of uiState, so each pass reads a
    // fresh snapshot of the form.
    val newAddressState by viewModel.uiState.collectAsState()
    // Each callback forwards straight to one view-model method. onClickAddress only asks for the
    // province list to load; opening the picker is handled separately inside the content.
    NewAddressContent(
        callback = NewAddressCallback(
            onBackPressed = { navController.popBackStack() },
            onSetFirstName = { viewModel.setFirstName(it) },
            onSetLastName = { viewModel.setLastName(it) },
            onSetMobileNo = { viewModel.setMobileNo(it) },
            onClickAddress = { viewModel.loadProvinces() },
            onSelectProvince = { viewModel.selectProvince(it) },
            onSelectTown = { viewModel.selectCity(it) },
            onSelectBarangay = { viewModel.selectBarangay(it) },
            onSetPostalCode = { viewModel.setPostalCode(it) },
            onSetHouseNo = { viewModel.setHouseNo(it) },
            onSetStreet = { viewModel.setStreetName(it) },
            onSetVillage = { viewModel.setVillage(it) },
            onSelectLabel = { viewModel.setLabel(it) },
            onSetDefault = { viewModel.setDefaultAddress(it) },
            onClickSaveAddress = { viewModel.saveAddress() },
        ),
        state = newAddressState,
    )
    // The same showLoading flag is also passed to the picker as isLoading, so a province load can
    // show this dialog and the picker's loading state together.
    if (newAddressState.showLoading) {
        LoadingDialog()
    }
    // Dismissing a success first clears the dialog state through the view model and then pops
    // back, so a saved address returns the user to the previous screen.
    newAddressState.successMessage?.let { message ->
        MessageDialog(
            type = DialogType.Success,
            message = message,
            buttonText = stringResource(Res.string.ok),
            onDismiss = {
                viewModel.dismissDialog()
                navController.popBackStack()
            },
        )
    }
    // Error and alert dialogs only clear the message and keep the form open for correction. The
    // three messages are checked independently, so if more than one is non-null, all of those
    // dialogs are composed.
    newAddressState.errorMessage?.let { message ->
        MessageDialog(
            type = DialogType.Error,
            message = message,
            onDismiss = { viewModel.dismissDialog() },
        )
    }
    // failedMessage uses the Alert style but is otherwise handled exactly like errorMessage.
    newAddressState.failedMessage?.let { message ->
        MessageDialog(
            type = DialogType.Alert,
            message = message,
            onDismiss = { viewModel.dismissDialog() },
        )
    }
}

/**
 * Stateless apart from the picker flag and the scroll state: every value comes from state and
 * every change leaves through callback.
 */
@Composable
private fun NewAddressContent(
    callback: NewAddressCallback,
    state: NewAddressUIState,
) {
    // Held with remember rather than rememberSaveable, so the picker closes again if the activity
    // is recreated.
    var expandPicker by remember { mutableStateOf(false) }
    if (expandPicker) {
        // Picking a province or a city only forwards the choice, and the view model presumably
        // refills the next option list. Picking a barangay forwards it and closes the dialog.
        // Dismissing closes it without changing the selection.
        AddressPickerDialog(
            provinces = state.provinceOptions,
            cities = state.cityOptions,
            barangays = state.barangayOptions,
            isLoading = state.showLoading,
            onSelectProvince = { callback.onSelectProvince(it) },
            onSelectCity = { callback.onSelectTown(it) },
            onSelectBarangay = {
                callback.onSelectBarangay(it)
                expandPicker = false
            },
            onDismiss = { expandPicker = false },
        )
    }
    // The column takes only the scaffold's top and bottom insets, then IME padding so the form
    // shrinks above the keyboard, then screen padding. verticalScroll comes last, so all of these
    // paddings stay outside the scrolling area.
    Scaffold(
        topBar = {
            AppTopBar(
                onBackClick = { callback.onBackPressed() },
                title = stringResource(Res.string.new_address),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
                .imePadding()
                .padding(horizontal = Dimens.screenPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderText(
                modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.itemPadding),
                text = stringResource(Res.string.contact_details),
            )
            // Each validated field shows its error text from state under the field; a null error
            // presumably shows nothing.
            TextFieldOutlined(
                modifier = Modifier.padding(top = Dimens.contentPadding),
                errorText = state.firstNameErrorMessage,
                label = stringResource(Res.string.first_name),
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                value = state.firstName,
                onValueChange = { callback.onSetFirstName(it) },
            )
            TextFieldOutlined(
                modifier = Modifier.padding(top = Dimens.contentPadding),
                errorText = state.lastNameErrorMessage,
                label = stringResource(Res.string.last_name),
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                value = state.lastName,
                onValueChange = { callback.onSetLastName(it) },
            )
            // PrefixTransformation only changes what is displayed, so the value sent to
            // onSetMobileNo holds just the typed digits, up to ten, without "+63".
            TextFieldOutlined(
                modifier = Modifier.padding(top = Dimens.contentPadding),
                errorText = state.mobileNoErrorMessage,
                label = stringResource(Res.string.mobile_number),
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Number,
                maxLength = 10,
                value = state.mobileNo,
                visualTransformation = PrefixTransformation("+63"),
                onValueChange = { callback.onSetMobileNo(it) },
            )
            HeaderText(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.sectionPadding, bottom = Dimens.itemPadding),
                text = stringResource(Res.string.address_details),
            )
            // Joins whichever parts of the address have been picked so far
            val province = state.province
            // The nullable state properties are copied into local vals so the null checks below
            // can smart-cast them.
            val city = state.city
            val barangay = state.barangay
            // Every branch needs a province. Province plus city gives "Province, City", and a
            // barangay is added only when a city is also set. A city without a province yields an
            // empty string.
            val address = if (province != null && city != null && barangay != null) {
                "${province.name}, ${city.name}, ${barangay.name}"
            } else if (province != null && city != null) {
                "${province.name}, ${city.name}"
            } else if (province != null) {
                province.name
            } else {
                ""
            }
            // The field is disabled so it cannot take focus or text. The tap is caught by
            // noRippleClickable, which first requests the provinces and then opens the picker. The
            // joined address is shown as the placeholder, not as a value.
            TextFieldOutlined(
                modifier = Modifier.noRippleClickable {
                    callback.onClickAddress()
                    expandPicker = true
                },
                enabled = false,
                errorText = state.addressErrorMessage,
                label = stringResource(Res.string.province_city_barangay),
                imeAction = ImeAction.Next,
                maxLines = 3,
                placeholder = address,
                onValueChange = {},
            )
            // The guard drops any edit that would make the text five or more characters long, so
            // the stored postal code stays at most four characters, the same limit as maxLength.
            TextFieldOutlined(
                modifier = Modifier,
                errorText = state.postalErrorMessage,
                label = stringResource(Res.string.postal_code),
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Number,
                maxLines = 1,
                maxLength = 4,
                value = state.postalCode,
                onValueChange = {
                    if (it.length < 5) {
                        callback.onSetPostalCode(it)
                    }
                },
            )
            // Street and village pass no errorText, so these two fields never show a validation
            // message here.
            TextFieldOutlined(
                modifier = Modifier,
                label = stringResource(Res.string.street),
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                maxLines = 3,
                value = state.streetName,
                onValueChange = { callback.onSetStreet(it) },
            )
            TextFieldOutlined(
                modifier = Modifier,
                label = stringResource(Res.string.village),
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                maxLines = 3,
                value = state.village,
                onValueChange = { callback.onSetVillage(it) },
            )
            // ImeAction.Done marks this as the last text field. It uses the default keyboard type
            // and is capped at six characters.
            TextFieldOutlined(
                modifier = Modifier,
                label = stringResource(Res.string.house_number),
                imeAction = ImeAction.Done,
                maxLength = 6,
                value = state.houseNo,
                onValueChange = { callback.onSetHouseNo(it) },
            )
            HeaderText(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.sectionPadding, bottom = Dimens.itemPadding),
                text = stringResource(Res.string.address_label),
            )
            // The card is 90% of the width, and the three buttons inside split its row equally
            // through weight(1f).
            Card(
                modifier = Modifier.fillMaxWidth(0.9f).padding(top = Dimens.contentPadding),
                shape = RoundedCornerShape(Dimens.cardCornerRadius),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
                elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation),
            ) {
                Row(
                    modifier = Modifier.padding(Dimens.contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A button is highlighted only when state.label equals its AddressLabel value,
                    // so a label that matches none of the three leaves all of them unselected. A
                    // tap sends that value to the view model.
                    AddressLabelToggleButton(
                        modifier = Modifier.weight(1f),
                        painter = painterResource(Res.drawable.ic_home),
                        label = stringResource(Res.string.home),
                        onClick = { callback.onSelectLabel(AddressLabel.Home.value) },
                        selected = state.label == AddressLabel.Home.value,
                    )
                    AddressLabelToggleButton(
                        modifier = Modifier.weight(1f),
                        painter = painterResource(Res.drawable.ic_office),
                        label = stringResource(Res.string.office),
                        onClick = { callback.onSelectLabel(AddressLabel.Office.value) },
                        selected = state.label == AddressLabel.Office.value,
                    )
                    AddressLabelToggleButton(
                        modifier = Modifier.weight(1f),
                        painter = painterResource(Res.drawable.ic_other),
                        label = stringResource(Res.string.other),
                        onClick = { callback.onSelectLabel(AddressLabel.Others.value) },
                        selected = state.label == AddressLabel.Others.value,
                    )
                }
            }
            // The label error has no field of its own, so it is shown as a caption in the error
            // colour below the card.
            state.labelErrorMessage?.let {
                CaptionText(
                    modifier = Modifier.padding(top = Dimens.contentPadding),
                    text = it,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            Spacer(Modifier.weight(1f))
            // Saving only calls the view model. Loading, success and errors come back through the
            // state and appear as the dialogs and error texts above.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.save_address),
                onClick = { callback.onClickSaveAddress() }
            )
        }
    }
}

/**
 * The caller's modifier is applied first, so its weight sets the width. Then come the outer
 * padding that spaces the buttons apart, the gradient border, a primary-coloured fill with the
 * same corner shape when selected, and the inner padding. The click handler comes after the inner
 * padding, so it receives taps on the padded-in content area.
 */
@Composable
private fun AddressLabelToggleButton(
    modifier: Modifier,
    painter: Painter,
    label: String,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    Column(
        modifier = Modifier.then(modifier)
            .padding(Dimens.itemPadding)
            .border(
                width = Dimens.borderWidth,
                brush = Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)),
                shape = RoundedCornerShape(Dimens.cornerRadius),
            )
            .background(
                color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                shape = RoundedCornerShape(Dimens.cornerRadius),
            )
            .padding(Dimens.contentPadding)
            .noRippleClickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The colours flip with selection: selected shows an onPrimary icon and surface-coloured
        // text on the primary fill, unselected shows both in primary on a transparent background.
        // The label doubles as the icon's content description.
        Icon(
            painter = painter,
            contentDescription = label,
            tint = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
        )
        LabelText(
            modifier = Modifier.padding(top = Dimens.itemPadding),
            text = label,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            color = if (selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.primary,
        )
    }
}
