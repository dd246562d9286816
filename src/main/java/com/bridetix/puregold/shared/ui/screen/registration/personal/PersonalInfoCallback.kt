package com.bridetix.puregold.shared.ui.screen.registration.personal

/**
 * Handlers the personal-info screen invokes on user input. String parameters carry the new field
 * text or the selected option; onEditBirthDate takes none, so the date is picked elsewhere.
 * onClickSingleAddress passes the toggle's new state, and the present and permanent address fields
 * each have their own handlers.
 */
data class PersonalInfoCallback(
    val onBackPressed: () -> Unit,
    val onClickRetry: () -> Unit,
    val onEditIDNumber: (String) -> Unit,
    val onEditFirstName: (String) -> Unit,
    val onEditMiddleName: (String) -> Unit,
    val onEditLastName: (String) -> Unit,
    val onEditBirthDate: () -> Unit,
    val onSelectMaritalStatus: (String) -> Unit,
    val onSelectGender: (String) -> Unit,
    val onSelectBirthPlaceProvince: (String) -> Unit,
    val onSelectBirthPlaceMunicipality: (String) -> Unit,
    val onSelectPresentProvince: (String) -> Unit,
    val onSelectPresentCity: (String) -> Unit,
    val onSelectPresentBarangay: (String) -> Unit,
    val onEnterPresentStreet: (String) -> Unit,
    val onEnterPresentHouseNoBldg: (String) -> Unit,
    val onEnterPresentPostalCode: (String) -> Unit,
    val onSelectPermanentProvince: (String) -> Unit,
    val onSelectPermanentCity: (String) -> Unit,
    val onSelectPermanentBarangay: (String) -> Unit,
    val onEnterPermanentStreet: (String) -> Unit,
    val onEnterPermanentHouseNoBldg: (String) -> Unit,
    val onEnterPermanentPostalCode: (String) -> Unit,
    val onClickSingleAddress: (Boolean) -> Unit,
    val onClickNext: () -> Unit
)
