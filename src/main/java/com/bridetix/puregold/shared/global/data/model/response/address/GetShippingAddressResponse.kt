/*
 * Holds one shipping address decoded from JSON by kotlinx.serialization, with each snake_case key
 * mapped to a camelCase property. Every property is nullable and defaults to null, so a missing
 * key or an explicit JSON null decodes to null instead of failing.
 */
package com.bridetix.puregold.shared.global.data.model.response.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because postal_code is an Int, a leading zero is not kept: a value of 0400 decodes to 400.
 */
@Serializable
data class GetShippingAddressResponse(
    @SerialName("barangay_code")
    val barangayCode: Int? = null,
    @SerialName("barangay_name")
    val barangayName: String? = null,
    @SerialName("city_code")
    val cityCode: Int? = null,
    @SerialName("city_name")
    val cityName: String? = null,
    @SerialName("contact_person")
    val contactPerson: String? = null,
    @SerialName("house_no")
    val houseNo: String? = null,
    @SerialName("label")
    val label: String? = null,
    @SerialName("mobile_no")
    val mobileNo: String? = null,
    @SerialName("postal_code")
    val postalCode: Int? = null,
    @SerialName("province_code")
    val provinceCode: Int? = null,
    @SerialName("province_name")
    val provinceName: String? = null,
    @SerialName("shipping_id")
    val shippingId: Int? = null,
    @SerialName("street")
    val street: String? = null,
    @SerialName("village")
    val village: String? = null
)
