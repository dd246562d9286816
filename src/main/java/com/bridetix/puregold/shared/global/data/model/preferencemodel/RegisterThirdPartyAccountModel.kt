/*
 * Serializable registration data for a third-party account; every field defaults to null, so
 * missing keys still decode.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class RegisterThirdPartyAccountModel (
    val email: String? = null,
    val fromThirdParty: Boolean? = null,
    val refCode: String? = null,
    val authToken: String? = null,
    val platform: String? = null
)
