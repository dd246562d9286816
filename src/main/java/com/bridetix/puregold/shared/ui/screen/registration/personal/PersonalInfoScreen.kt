/*
 * Shows one registration step where the user confirms personal details read from their ID and
 * fills in the rest: names, birthdate, gender, civil status, place of birth, and present and
 * permanent addresses. PersonalInfoScreen collects the view model's uiState and bundles one lambda
 * per edit into a PersonalInfoCallback, each forwarding to a view model setter.
 * PersonalInfoContent draws the form from that state and calls back on each edit, keeping only
 * local state for which location picker is open and for whom. Location fields cannot be typed
 * into; tapping one records an AddressType and opens AddressPickerDialog, whose province, city and
 * barangay picks are routed by that type. Navigation comes from the view model's navigationFlow,
 * collected once for the screen's lifetime.
 */
package com.bridetix.puregold.shared.ui.screen.registration.personal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.AppText
import com.bridetix.puregold.shared.ui.components.AppTextField
import app.util.reformatToMonthDayYear
import app.util.toTitleCase
import com.bridetix.puregold.shared.ui.components.AddressPickerDialog
import com.bridetix.puregold.shared.ui.components.BirthdatePickerDialog
import com.bridetix.puregold.shared.ui.components.DropdownField
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.LoadingContent
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.RegistrationTopBar
import com.bridetix.puregold.shared.ui.components.SubtitleText
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.birthdate
import resources.button_continue
import resources.civil_status
import resources.civil_statuses
import resources.first_name
import resources.gender
import resources.genders
import resources.id_number
import resources.last_name
import resources.middle_name
import resources.permanent_address
import resources.personal_details
import resources.place_of_birth
import resources.postal_code
import resources.present_address
import resources.province_and_city
import resources.province_city_barangay
import theme.fieldTopPadding
import theme.screenHorizontalPadding
import theme.sectionSpacing
import theme.sectionTitleTopPadding

/**
 * Draws the place-of-birth field as a read-only, title-cased text box; the whole field is the tap
 * target that asks the parent to open the location picker.
 */
@Composable
private fun BirthPlace(modifier: Modifier, displayText: String, errorMessage: String, onClick: () -> Unit) {
    Column(modifier = Modifier.then(modifier).fillMaxWidth()) {
        AppText(
            Modifier.padding(top = sectionTitleTopPadding),
            stringResource(Res.string.place_of_birth),
            FontWeight.SemiBold
        )
        // The field is disabled so the keyboard never opens, and isError is fixed to false, so
        // only errorMessage signals a problem here.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = fieldTopPadding)
                .noRippleClickable { onClick() },
            enabled = false,
            isError = false,
            errorMessage = errorMessage,
            label = stringResource(Res.string.province_and_city),
            imeAction = ImeAction.Done,
            maxLines = 3,
            displayValue = displayText.toTitleCase(),
            onValueChange = {}
        )
    }
}

/**
 * Stateless block for ID number, names and birthdate; every value and error comes in from the
 * caller, and each edit goes straight back out through the matching callback.
 */
@Composable
private fun PersonalDetails(
    modifier: Modifier,
    idNumber: String,
    isIdNumberError: Boolean,
    idNumberError: String,
    firstName: String,
    isFirstNameError: Boolean,
    firstNameError: String,
    middleName: String,
    isMiddleNameError: Boolean,
    lastName: String,
    isLastNameError: Boolean,
    lastNameError: String,
    birthdate: String,
    isBirthdateEnabled: Boolean,
    birthdateError: String,
    onIdNumberChange: (String) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onMiddleNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onBirthdateClick: () -> Unit
) {
    Column(modifier = Modifier.then(modifier)) {
        AppText(
            Modifier.padding(top = sectionTitleTopPadding),
            stringResource(Res.string.personal_details),
            FontWeight.SemiBold
        )

        // Unlike the name fields below, the ID number has no maxLength or maxLines passed, so it
        // uses whatever defaults AppTextField has.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = isIdNumberError,
            errorMessage = idNumberError,
            label = stringResource(Res.string.id_number),
            imeAction = ImeAction.Next,
            value = idNumber,
            displayValue = idNumber,
            onValueChange = { onIdNumberChange(it) }
        )

        // First, middle and last name share the same limits of 3 visible lines and 64 characters.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = isFirstNameError,
            errorMessage = firstNameError,
            label = stringResource(Res.string.first_name),
            imeAction = ImeAction.Next,
            maxLines = 3,
            maxLength = 64,
            value = firstName,
            displayValue = firstName,
            onValueChange = { onFirstNameChange(it) }
        )

        // Takes no errorMessage, so only the isError flag can mark this field; the caller passes
        // false for it.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = isMiddleNameError,
            label = stringResource(Res.string.middle_name),
            imeAction = ImeAction.Next,
            maxLines = 3,
            maxLength = 64,
            value = middleName,
            displayValue = middleName,
            onValueChange = { onMiddleNameChange(it) }
        )

        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = isLastNameError,
            errorMessage = lastNameError,
            label = stringResource(Res.string.last_name),
            imeAction = ImeAction.Next,
            maxLines = 3,
            maxLength = 64,
            value = lastName,
            displayValue = lastName,
            onValueChange = { onLastNameChange(it) }
        )

        // Read-only field; tapping it opens the date picker
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isBirthdateEnabled) { onBirthdateClick() },
            enabled = false,
            isError = false,
            errorMessage = birthdateError,
            label = stringResource(Res.string.birthdate),
            imeAction = ImeAction.Next,
            value = birthdate.reformatToMonthDayYear(),
            displayValue = birthdate.reformatToMonthDayYear(),
            onValueChange = {}
        )
    }
}

/**
 * Draws one address block: a read-only location field that opens the picker, then postal code,
 * street and house number inputs, and the same-address checkbox for present-address titles. It is
 * used for both the present and the permanent block, told apart only by title.
 */
@Composable
private fun AddressDetails(
    modifier: Modifier,
    title: String,
    postalCode: String,
    postalCodeError: String,
    houseNo: String,
    street: String,
    streetError: String,
    location: String,
    locationError: String,
    onLocationClick: () -> Unit,
    onPostalCodeChange: (String) -> Unit,
    onHouseNoChange: (String) -> Unit,
    onStreetChange: (String) -> Unit,
    onSameAddressChange: (Boolean) -> Unit
) {
    // Checkbox state lives here, not in uiState: it starts unchecked each time this block enters
    // composition, and the view model only hears about changes through onSameAddressChange.
    var isSameAddress by remember { mutableStateOf(false) }
    Column(modifier = Modifier.then(modifier)) {
        AppText(
            Modifier.padding(top = sectionTitleTopPadding),
            title,
            FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        // Shows the joined province, city and barangay text, title-cased; the field is disabled
        // and the tap opens the location picker via onLocationClick.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = fieldTopPadding)
                .noRippleClickable { onLocationClick() },
            enabled = false,
            isError = false,
            errorMessage = locationError,
            label = stringResource(Res.string.province_city_barangay),
            imeAction = ImeAction.Next,
            maxLines = 3,
            displayValue = location.toTitleCase(),
            onValueChange = {}
        )
        // Numeric keyboard and at most 4 characters; the error text comes from postalCodeError
        // while isError stays false.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = false,
            errorMessage = postalCodeError,
            label = stringResource(Res.string.postal_code),
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Number,
            maxLength = 4,
            value = postalCode,
            onValueChange = { onPostalCodeChange(it) }
        )
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = false,
            errorMessage = streetError,
            label = "Street Name/Village/Subdivision",
            imeAction = ImeAction.Next,
            maxLines = 3,
            maxLength = 128,
            value = street,
            onValueChange = { onStreetChange(it) }
        )
        // The keyboard action is Done only when the title text equals "Permanent Address" exactly,
        // so it follows whether the permanent-address resource string reads that way; any other
        // title gets Next.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = false,
            label = "House No./Building No.",
            imeAction = if (title == "Permanent Address") ImeAction.Done else ImeAction.Next,
            maxLines = 3,
            maxLength = 84,
            value = houseNo,
            onValueChange = { onHouseNoChange(it) }
        )
        // The checkbox appears only under the present-address titles, so the separate permanent
        // block never shows it. The match is on literal text, so it relies on the present-address
        // resource reading "Present Address" when the addresses are separate.
        if (title == "Present Address" || title == "Present & Permanent Address") {
            Row(
                modifier = Modifier.padding(top = sectionSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The callback runs before the local state flips, so the view model receives the
                // new checked value first, then the box redraws.
                Checkbox(
                    checked = isSameAddress,
                    onCheckedChange = {
                        onSameAddressChange(it)
                        isSameAddress = it
                    }
                )
                AppText(
                    Modifier.padding(start = sectionSpacing),
                    "Is your permanent and present address the same?"
                )
            }
        }
    }
}

/**
 * Entry point for this step: wires the view model into PersonalInfoContent and owns the birthdate
 * picker, which lives here rather than in the content.
 */
@Composable
fun PersonalInfoScreen(
    navController: NavHostController,
    viewModel: PersonalInfoViewModel = koinViewModel()
) {
    // Every emission of uiState recomposes the screen and the content below with fresh values.
    val uiState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.navigationFlow
    // Birthdate dialog visibility is local UI state; it is set by the birthdate tap callback and
    // cleared by either dialog callback.
    var showDatePicker by remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; each navigation event is handled by NavigationCollector with this
    // navController.
    LaunchedEffect(Unit) {
        uiEvent.collect(NavigationCollector(navController))
    }

    // Callbacks are positional, so their order must match PersonalInfoCallback's constructor; the
    // two empty lambdas take the present and permanent house-number edits, which therefore change
    // nothing in the view model.
    PersonalInfoContent(
        PersonalInfoCallback(
            { navController.popBackStack() },
            { viewModel.observeKycResult() },
            { viewModel.setIdNumber(it) },
            { viewModel.setFirstName(it) },
            { viewModel.setMiddleName(it) },
            { viewModel.setLastName(it) },
            { showDatePicker = true },
            { viewModel.setCivilStatus(it) },
            { viewModel.setGender(it) },
            { viewModel.selectProvince(it) },
            { viewModel.setCity(it) },
            { viewModel.selectPresentProvince(it) },
            { viewModel.selectPresentCity(it) },
            { viewModel.setBarangay(it) },
            { viewModel.setStreet(it) },
            { },
            { viewModel.setPostalCode(it) },
            { viewModel.selectPermanentProvince(it) },
            { viewModel.selectPermanentCity(it) },
            { viewModel.setPermanentBarangay(it) },
            { viewModel.setPermanentStreet(it) },
            { },
            { viewModel.setPermanentPostalCode(it) },
            { viewModel.setSameAsPresentAddress(it) },
            { viewModel.submit() }
        ),
        uiState
    )

    // The dialog is drawn after the content, so it sits on top of the form while open.
    if (showDatePicker) {
        BirthdatePickerDialog(
            {
                // The dialog is closed before the date is applied; a null result closes it without
                // touching the birthdate.
                showDatePicker = false
                it?.let(viewModel::setBirthDate)
            },
            { showDatePicker = false }
        )
    }
}

/**
 * Draws the whole form from uiState and reports every user action through callback; it holds no
 * form data itself, only which location picker is open and for which address.
 */
@Composable
fun PersonalInfoContent(
    callback: PersonalInfoCallback,
    uiState: PersonalInfoUIState
) {
    // Visibility of the single shared AddressPickerDialog; the birthplace, present and permanent
    // fields all reuse it.
    var showLocationPicker by remember { mutableStateOf(false) }
    // Records which field opened the picker so the dialog's selections can be routed; it starts as
    // the birthplace type and is overwritten before every opening.
    var addressType by remember { mutableStateOf(AddressType.BirtPlace) }

    Scaffold(
        topBar = {
            RegistrationTopBar(3, 2) { callback.onBackPressed() }
        }
    ) { paddingValues ->
        if (uiState.loadingKycResult) {
            // Loading the KYC result takes priority: while it runs, no error or form is shown even
            // if errorMessage is set.
            LoadingContent()
        } else if (!uiState.errorMessage.isNullOrEmpty()) {
            // A non-empty error replaces the whole form; the retry action passed here does
            // nothing.
            ErrorContent(uiState.errorMessage) {}
        } else {
            // Outer column keeps the Continue button fixed below the scrolling form; imePadding
            // lifts both above the on-screen keyboard.
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(bottom = paddingValues.calculateBottomPadding())
                    .padding(horizontal = screenHorizontalPadding)
                    .imePadding()
            ) {
                // weight(1f) gives the scrolling area all height left over after the button, which
                // is what keeps the button pinned to the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    TitleText(
                        text = "Confirm Your Details",
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    SubtitleText(
                        Modifier.padding(top = fieldTopPadding),
                        "Please review the information extracted from your ID and complete the remaining fields.",
                        textAlign = TextAlign.Start
                    )

                    // A present error string both turns on the field's error flag and supplies its
                    // text; null gives false and an empty message. The birthdate is tappable only
                    // while uiState has no birth date, so a date read from the ID cannot be
                    // changed here.
                    PersonalDetails(
                        Modifier.padding(top = sectionSpacing),
                        uiState.idNumber ?: "",
                        uiState.idNumberError != null,
                        uiState.idNumberError ?: "",
                        uiState.firstName ?: "",
                        uiState.firstNameError != null,
                        uiState.firstNameError ?: "",
                        uiState.middleName ?: "",
                        false,
                        uiState.lastName ?: "",
                        uiState.lastNameError != null,
                        uiState.lastNameError ?: "",
                        uiState.birthdate ?: "",
                        !uiState.hasBirthDate,
                        uiState.birthDateError ?: "",
                        { callback.onEditIDNumber(it) },
                        { callback.onEditFirstName(it) },
                        { callback.onEditMiddleName(it) },
                        { callback.onEditLastName(it) },
                        { callback.onEditBirthDate() }
                    )

                    // Both dropdowns take their choices from string-array resources and pass the
                    // chosen text back; the error text is passed as-is, possibly null.
                    DropdownField(
                        Modifier,
                        false,
                        stringResource(Res.string.gender),
                        uiState.gender ?: "",
                        uiState.genderErrorMessage,
                        { callback.onSelectGender(it) },
                        stringArrayResource(Res.array.genders)
                    )

                    DropdownField(
                        Modifier,
                        false,
                        stringResource(Res.string.civil_status),
                        uiState.civilStatus ?: "",
                        uiState.civilErrorMessage,
                        { callback.onSelectMaritalStatus(it) },
                        stringArrayResource(Res.array.civil_statuses)
                    )

                    // Only province and municipality names are used for the place of birth; no
                    // barangay is picked for it.
                    val birthProvince = uiState.birthPlaceProvince?.name
                    val birthCity = uiState.birthPlaceMunicipality?.name
                    // With province "A" and city "B" this gives "A, B"; with only "A" it gives
                    // "A"; with no province it gives an empty string even if a city is set.
                    val birthPlaceText = if (!birthProvince.isNullOrEmpty() && !birthCity.isNullOrEmpty()) {
                        "$birthProvince, $birthCity"
                    } else if (birthProvince.isNullOrEmpty()) {
                        ""
                    } else {
                        birthProvince
                    }
                    // Tapping the birthplace field marks the picker as opened for the birthplace
                    // before showing it.
                    BirthPlace(Modifier, birthPlaceText, uiState.birthPlaceErrorMessage ?: "") {
                        addressType = AddressType.BirtPlace
                        showLocationPicker = true
                    }

                    val presentProvince = uiState.presentProvince
                    val presentCity = uiState.presentCity
                    val presentBarangay = uiState.presentBarangay
                    // Builds the location text from whatever is chosen so far: province "A", city
                    // "B" and barangay "C" give "A, B, C"; province and city alone give "A, B"; a
                    // city without a province gives "".
                    val presentLocation = if (presentProvince != null && presentCity != null && presentBarangay != null) {
                        presentProvince.name + ", " + presentCity.name + ", " + presentBarangay.name
                    } else if (presentProvince != null && presentCity != null) {
                        presentProvince.name + ", " + presentCity.name
                    } else if (presentProvince != null) {
                        presentProvince.name
                    } else {
                        ""
                    }
                    // When both addresses are the same, a single combined section is shown
                    val presentTitle = if (!uiState.singleAddress) {
                        stringResource(Res.string.present_address)
                    } else {
                        "Present & Permanent Address"
                    }
                    // The house-number argument is always an empty string here, so that field
                    // never shows a saved value; its edits go to onEnterPresentHouseNoBldg.
                    AddressDetails(
                        Modifier.padding(top = sectionSpacing),
                        presentTitle,
                        uiState.presentPostalCode ?: "",
                        uiState.presentPostalCodeErrorMessage ?: "",
                        "",
                        uiState.presentStreet ?: "",
                        uiState.presentStreetErrorMessage ?: "",
                        presentLocation ?: "",
                        uiState.presentAddressErrorMessage ?: "",
                        {
                            // Sets the routing type before the dialog opens, so the first province
                            // pick already goes to the present address.
                            addressType = AddressType.Present
                            showLocationPicker = true
                        },
                        { callback.onEnterPresentPostalCode(it) },
                        { callback.onEnterPresentHouseNoBldg(it) },
                        { callback.onEnterPresentStreet(it) },
                        { callback.onClickSingleAddress(it) }
                    )

                    // The permanent block is drawn only while the addresses are kept separate;
                    // once singleAddress is set, the present block carries the combined title
                    // instead.
                    if (!uiState.singleAddress) {
                        val permanentProvince = uiState.permanentProvince
                        val permanentCity = uiState.permanentCity
                        val permanentBarangay = uiState.permanentBarangay
                        // Same text rule as the present location: province, city and barangay
                        // joined by ", ", dropping the tail pieces that are not chosen yet.
                        val permanentLocation = if (permanentProvince != null && permanentCity != null && permanentBarangay != null) {
                            permanentProvince.name + ", " + permanentCity.name + ", " + permanentBarangay.name
                        } else if (permanentProvince != null && permanentCity != null) {
                            permanentProvince.name + ", " + permanentCity.name
                        } else if (permanentProvince != null) {
                            permanentProvince.name
                        } else {
                            ""
                        }
                        // Uses the same positional order as the present block, with the permanent
                        // error messages and callbacks; its checkbox is hidden because this title
                        // is not one of the present-address titles.
                        AddressDetails(
                            Modifier.padding(top = sectionSpacing),
                            stringResource(Res.string.permanent_address),
                            uiState.permanentHouseNo ?: "",
                            uiState.permanentPostalCodeErrorMessage ?: "",
                            "",
                            uiState.permanentStreet ?: "",
                            uiState.permanentStreetErrorMessage ?: "",
                            permanentLocation ?: "",
                            uiState.permanentAddressErrorMessage ?: "",
                            {
                                // Any type other than the birthplace and present ones falls
                                // through to the permanent handlers in the dialog's province and
                                // city routing.
                                addressType = AddressType.Permanent
                                showLocationPicker = true
                            },
                            { callback.onEnterPermanentPostalCode(it) },
                            { callback.onEnterPermanentHouseNoBldg(it) },
                            { callback.onEnterPermanentStreet(it) },
                            { callback.onClickSingleAddress(it) }
                        )
                    }
                }

                // Continue stays outside the scrolling area so it is always visible; the tap just
                // forwards to onClickNext.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = sectionSpacing),
                    text = stringResource(Res.string.button_continue),
                    onClick = { callback.onClickNext() }
                )
            }
        }
    }

    // The dialog reads its option lists and loading flag from uiState, so the view model must
    // refill the city and barangay options after each province or city pick for the next list to
    // appear.
    if (showLocationPicker) {
        AddressPickerDialog(
            uiState.provinceOptions,
            uiState.cityOptions,
            uiState.barangayOptions,
            uiState.loadingAddress,
            { province ->
                when (addressType) {
                    // Province picks go to the birthplace or present handler by type; any other
                    // type, which in practice is permanent, goes to the permanent handler.
                    AddressType.BirtPlace -> callback.onSelectBirthPlaceProvince(province)
                    AddressType.Present -> callback.onSelectPresentProvince(province)
                    else -> callback.onSelectPermanentProvince(province)
                }
            },
            { city ->
                when (addressType) {
                    // Choosing a city ends the flow for the birthplace; for the present and
                    // permanent addresses the dialog stays open so a barangay can be chosen.
                    AddressType.BirtPlace -> callback.onSelectBirthPlaceMunicipality(city)
                    AddressType.Present -> callback.onSelectPresentCity(city)
                    else -> callback.onSelectPermanentCity(city)
                }
                // The place of birth only needs a province and a city
                showLocationPicker = if (addressType == AddressType.BirtPlace) false else showLocationPicker
            },
            { barangay ->
                when (addressType) {
                    // A barangay pick always closes the dialog; for the birthplace type nothing is
                    // forwarded, since that flow already closed at the city step.
                    AddressType.Present -> callback.onSelectPresentBarangay(barangay)
                    AddressType.Permanent -> callback.onSelectPermanentBarangay(barangay)
                    else -> {}
                }
                showLocationPicker = false
            },
            { showLocationPicker = false }
        )
    }
}
