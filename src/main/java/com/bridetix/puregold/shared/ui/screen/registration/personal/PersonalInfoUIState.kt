package com.bridetix.puregold.shared.ui.screen.registration.personal

import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse

/**
 * Immutable state for the personal-info registration screen; every field has a default, so
 * PersonalInfoUIState() is the empty form with nothing loading, no options and no errors. Each
 * value is paired with its own has* flag and nullable error text, so a field can be filled yet
 * still carry an error; null error means none shown. Present and permanent addresses
 * are separate sets, with singleAddress held beside them as a flag.
 */
data class PersonalInfoUIState(
    val loadingKycResult : Boolean = false,
    val kycErrorMessage : String? = null,


    val idNumber: String? = null,
    val hasIdNumber: Boolean = false,
    val idNumberError: String? = null,

    val firstName : String? = null,
    val hasFirstName : Boolean = false,
    val firstNameError : String? = null,

    val middleName : String? = null,
    val hasMiddleName : Boolean = false,

    val lastName : String? = null,
    val hasLastName : Boolean = false,
    val lastNameError : String? = null,

    val birthdate: String? = null,
    val hasBirthDate : Boolean = false,
    val birthDateError : String? = null,

    val fullAddress : String? = null,


    val gender: String? = null,
    val hasGender : Boolean = false,

    val civilStatus: String? = null,
    val hasCivilStatus : Boolean = false,


    val provinceOptions: List<ProvinceResponse>? = null,
    val cityOptions: List<CityResponse>? = null,
    val birthPlaceProvince: ProvinceResponse? = null,
    val birthPlaceMunicipality: CityResponse? = null,
    val civilErrorMessage: String? = null,
    val genderErrorMessage: String? = null,
    val birthPlaceErrorMessage: String? = null,


    val barangayOptions: List<BarangayResponse>? = null,
    val loadingAddress: Boolean = false,
    val presentProvince: ProvinceResponse? = null,
    val presentAddressErrorMessage : String? = null,
    val presentCity: CityResponse? = null,
    val presentBarangay: BarangayResponse? = null,
    val presentStreet: String? = null,
    val presentStreetErrorMessage: String? = null,
    val presentPostalCode: String? = null,
    val presentPostalCodeErrorMessage: String? = null,



    val permanentProvince: ProvinceResponse? = null,
    val permanentAddressErrorMessage : String? = null,
    val permanentCity: CityResponse? = null,
    val permanentBarangay: BarangayResponse? = null,
    val permanentStreet: String? = null,
    val permanentStreetErrorMessage: String? = null,
    val permanentPostalCode : String? = null,
    val permanentHouseNo : String? = null,
    val permanentPostalCodeErrorMessage: String? = null,


    val singleAddress : Boolean = false,


    val errorMessage: String? = null,
    val showLoading : Boolean = false
) {
}
