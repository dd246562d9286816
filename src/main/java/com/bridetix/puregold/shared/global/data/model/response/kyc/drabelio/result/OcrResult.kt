package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields read from the captured ID.
 */
@Serializable
data class OcrResult(
    @SerialName("ID_NUMBER")
    val idNumber: String? = null,

    @SerialName("FIRST_NAME")
    val firstName: String? = null,

    @SerialName("MIDDLE_NAME")
    val middleName: String? = null,

    @SerialName("LAST_NAME")
    val lastName: String? = null,

    @SerialName("BIRTH_DATE")
    val birthDate: String? = null,

    @SerialName("ADDRESS")
    val address: String? = null
)
