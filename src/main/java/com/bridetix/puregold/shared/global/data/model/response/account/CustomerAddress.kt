/*
 * Holds one customer address record as decoded by kotlinx.serialization, with every field a
 * nullable String that defaults to null, so a key missing from the input leaves that field null
 * instead of failing the decode.
 */
package com.bridetix.puregold.shared.global.data.model.response.account

import kotlinx.serialization.Serializable

@Serializable
data class CustomerAddress(
    val brgy: String? = null,
    val brgy_code: String? = null,
    val brgy_id: String? = null,
    val category: String? = null,
    val city: String? = null,
    val city_id: String? = null,
    val company: String? = null,
    val country_id: String? = null,
    val created_at: String? = null,
    val entity_id: String? = null,
    val fax: String? = null,
    val firstname: String? = null,
    val increment_id: String? = null,
    val is_active: String? = null,
    val lastname: String? = null,
    val middlename: String? = null,
    val municipality_code: String? = null,
    val parent_id: String? = null,
    val parent_region: String? = null,
    val parent_region_id: String? = null,
    val postcode: String? = null,
    val prefix: String? = null,
    val province_code: String? = null,
    val region: String? = null,
    val region_id: String? = null,
    val street: String? = null,
    val suffix: String? = null,
    val telephone: String? = null,
    val tnap_card_no: String? = null,
    val updated_at: String? = null,
    val vat_id: String? = null,
    val vat_is_valid: String? = null,
    val vat_request_date: String? = null,
    val vat_request_id: String? = null,
    val vat_request_success: String? = null
)
