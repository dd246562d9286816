/*
 * Bundles each user action of the new-address form into its own lambda, so the form reports back
 * navigation, name and mobile edits, location picks, postal and street fields, the label, the
 * default flag and the save tap without holding any state itself.
 */
package com.bridetix.puregold.shared.ui.screen.address.add

import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse

/**
 * Province, town and barangay picks pass whole response objects, while the label is passed as a
 * plain string rather than an AddressLabel.
 */
data class NewAddressCallback(
    val onBackPressed: () -> Unit,

    val onSetFirstName: (String) -> Unit,
    val onSetLastName: (String) -> Unit,
    val onSetMobileNo: (String) -> Unit,

    val onClickAddress: () -> Unit,
    val onSelectProvince: (ProvinceResponse) -> Unit,
    val onSelectTown: (CityResponse) -> Unit,
    val onSelectBarangay: (BarangayResponse) -> Unit,
    val onSetPostalCode: (String) -> Unit,
    val onSetStreet: (String) -> Unit,
    val onSetHouseNo: (String) -> Unit,
    val onSetVillage: (String) -> Unit,

    val onSelectLabel: (String) -> Unit,
    val onSetDefault: (Boolean) -> Unit,
    val onClickSaveAddress: () -> Unit
)
