/*
 * Carries two discount flags decoded from a JSON response under snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both flags are Ints rather than Booleans, and a missing key decodes as null.
 */
@Serializable
data class CheckIDBenefitResponse(
    @SerialName("is_pwd_discount") val isPwdDiscount: Int? = null,
    @SerialName("is_senior_discount") val isSeniorDiscount: Int? = null,
)
