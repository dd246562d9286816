/*
 * Holds personal details from a KYC response as nullable strings, which kotlinx.serialization maps
 * from serialized keys.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.kycinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KycPersonalInfoResponse(

    val birthdate: String?,
    @SerialName("card_type") val cardType: String?,
    val firstName: String?,
    val fullAddress: String?,
    val id: String?,

    @SerialName("id_number") val idNumber: String?,
    val lastName: String?,
    val middleName: String?,
    val placeOfBirth: String?,
    val region: String?
) {
}
