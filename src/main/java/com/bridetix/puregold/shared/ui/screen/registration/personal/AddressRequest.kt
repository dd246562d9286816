/*
 * Names which address list to load, at one of three levels. Each level carries the code of its
 * parent. Because the hierarchy is sealed, a when over it can be exhaustive.
 */
package com.bridetix.puregold.shared.ui.screen.registration.personal

/** A place list the personal-info form asks for: the provinces, a province's cities or a city's barangays. */
sealed class AddressRequest {
    data object LoadProvinces : AddressRequest()
    data class LoadCities(val provinceCode: String) : AddressRequest()
    data class LoadBarangays(val cityCode: String) : AddressRequest()
}
