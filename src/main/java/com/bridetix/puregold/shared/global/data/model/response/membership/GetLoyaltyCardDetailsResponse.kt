/*
 * Describes the loyalty card details payload that kotlinx.serialization decodes from JSON, mapping
 * each PascalCase key such as "Min_Amt" to a camelCase property.
 */
package com.bridetix.puregold.shared.global.data.model.response.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null instead of failing decoding. Points is kept as text while minAmt decodes as an Int, so
 * callers must parse points before doing arithmetic with it.
 */
@Serializable
data class GetLoyaltyCardDetailsResponse(

    @SerialName("CardName")
    val cardName: String? = null,

    @SerialName("CardNo")
    val cardNo: String? = null,

    @SerialName("CardStatus")
    val cardStatus: String? = null,

    @SerialName("ExpirationDate")
    val expirationDate: String? = null,

    @SerialName("FirstName")
    val firstName: String? = null,

    @SerialName("ImageURL")
    val imageURL: String? = null,

    @SerialName("LastName")
    val lastName: String? = null,

    @SerialName("MemberID")
    val memberID: String? = null,

    @SerialName("MembershipType")
    val membershipType: String? = null,

    @SerialName("Message")
    val message: String? = null,

    @SerialName("MiddleName")
    val middleName: String? = null,

    @SerialName("Min_Amt")
    val minAmt: Int? = null,

    @SerialName("MobileNo")
    val mobileNo: String? = null,

    @SerialName("Points")
    val points: String? = null,
)
