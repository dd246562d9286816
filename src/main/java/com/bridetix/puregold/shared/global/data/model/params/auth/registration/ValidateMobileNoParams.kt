/*
 * Serializable request body holding one nullable mobile number, written under the JSON key
 * mobile_no.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateMobileNoParams(
    @SerialName("mobile_no")
    val mobileNo: String? = null
)
