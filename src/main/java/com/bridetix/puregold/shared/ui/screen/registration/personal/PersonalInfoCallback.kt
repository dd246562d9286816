package com.bridetix.puregold.shared.ui.screen.registration.personal

import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse

/**
 * Handlers the personal-info screen invokes on user input. String parameters carry the new field
 * text or the selected option, and the place handlers the picked province, city or barangay; onEditBirthDate takes none, so the date is picked elsewhere.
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
    val onSelectBirthPlaceProvince: (ProvinceResponse) -> Unit,
    val onSelectBirthPlaceMunicipality: (CityResponse) -> Unit,
    val onSelectPresentProvince: (ProvinceResponse) -> Unit,
    val onSelectPresentCity: (CityResponse) -> Unit,
    val onSelectPresentBarangay: (BarangayResponse) -> Unit,
    val onEnterPresentStreet: (String) -> Unit,
    val onEnterPresentHouseNoBldg: (String) -> Unit,
    val onEnterPresentPostalCode: (String) -> Unit,
    val onSelectPermanentProvince: (ProvinceResponse) -> Unit,
    val onSelectPermanentCity: (CityResponse) -> Unit,
    val onSelectPermanentBarangay: (BarangayResponse) -> Unit,
    val onEnterPermanentStreet: (String) -> Unit,
    val onEnterPermanentHouseNoBldg: (String) -> Unit,
    val onEnterPermanentPostalCode: (String) -> Unit,
    val onClickSingleAddress: (Boolean) -> Unit,
    val onClickNext: () -> Unit
)
