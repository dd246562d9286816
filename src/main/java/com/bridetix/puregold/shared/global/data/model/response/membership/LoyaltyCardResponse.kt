/*
 * Holds one loyalty card record for kotlinx.serialization, with every field an optional string
 * that defaults to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.membership

import kotlinx.serialization.Serializable

/**
 * Property names are the snake_case JSON keys, and a missing key leaves its field null.
 */
@Serializable
data class LoyaltyCardResponse(
    val card_type: String? = null,
    val card_no: String? = null,
    val card_expiry_date: String? = null,
    val card_points: String? = null,
    val card_mobile_number: String? = null,
    val card_img_url: String? = null,
    val card_status: String? = null,
    val is_expiring: String? = null
)
