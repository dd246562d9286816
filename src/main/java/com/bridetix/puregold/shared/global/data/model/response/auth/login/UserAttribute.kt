/*
 * One name/value pair from a login reply's user attributes, with JSON "attribute_code" read into
 * attribute.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAttribute(
    @SerialName("attribute_code")
    val attribute: String?,

    val value: String?,
)
