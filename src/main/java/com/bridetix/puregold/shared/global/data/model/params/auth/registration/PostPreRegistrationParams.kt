/*
 * Holds the email, mobile number and password for pre-registration; kotlinx serialization writes
 * mobileNo under the key mobile_no.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostPreRegistrationParams (
    val email: String? = null,
    @SerialName("mobile_no")
    val mobileNo: String? = null,
    val password: String? = null
)
