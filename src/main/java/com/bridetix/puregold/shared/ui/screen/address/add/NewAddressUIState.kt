/*
 * Holds one immutable snapshot of the new-address form. Most input fields sit beside a nullable
 * error message, with street, village and house number sharing one. The chosen province, city and
 * barangay sit beside their option lists, and further flags and messages describe loading, success
 * and failure. As a data class, a changed state can be made with copy.
 */
package com.bridetix.puregold.shared.ui.screen.address.add

import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse

/**
 * The defaults describe an empty form with blank text, nothing selected, no errors, no loading and
 * option lists that are null rather than empty.
 */
data class NewAddressUIState(
    val defaultAddress: Boolean = false,

    // user information
    val firstName: String = "",
    val firstNameErrorMessage: String? = null,

    val lastName: String = "",
    val lastNameErrorMessage: String? = null,

    val mobileNo: String = "",
    val mobileNoErrorMessage: String? = null,

    // address information
    val province: ProvinceResponse? = null,
    val city: CityResponse? = null,
    val barangay: BarangayResponse? = null,
    val addressErrorMessage: String? = null,

    val postalCode: String = "",
    val postalErrorMessage: String? = null,

    val streetName: String = "",
    val village: String = "",
    val houseNo: String = "",
    val streetErrorMessage: String? = null,

    val label: String? = null,
    val labelErrorMessage: String? = null,

    val loadingAddress: Boolean = false,
    val loadingAddressErrorMessage: String? = null,

    val showLoading: Boolean = false,
    val loadingMessage: String? = null,

    val successMessage: String? = null,
    val failedMessage: String? = null,
    val errorMessage: String? = null,

    val provinceOptions: List<ProvinceResponse>? = null,
    val cityOptions: List<CityResponse>? = null,
    val barangayOptions: List<BarangayResponse>? = null
)
