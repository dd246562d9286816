/*
 * Holds the fields of a new shipping address for kotlinx.serialization, with JSON keys taken from
 * each SerialName, such as mobile_no for mobileNumber.
 */
package com.bridetix.puregold.shared.global.data.model.params.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and has no default, so each caller must pass all ten, even if only as
 * null.
 */
@Serializable
data class AddShippingAddressParams(
    @SerialName("barangay_code")
    val barangayCode: String?,
    @SerialName("city_code")
    val cityCode: String?,
    @SerialName("contact_person")
    val contactPerson: String?,
    @SerialName("house_no")
    val houseNo: String?,
    @SerialName("label")
    val label: String?,
    @SerialName("mobile_no")
    val mobileNumber: String?,
    @SerialName("postal_code")
    val postalCode: String?,
    @SerialName("province_code")
    val provinceCode: String?,
    @SerialName("street")
    val street: String?,
    @SerialName("village")
    val village: String?
)
