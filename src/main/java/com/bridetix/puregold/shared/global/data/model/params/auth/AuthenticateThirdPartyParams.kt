/*
 * Bundles four nullable strings into one kotlinx-serializable data class, and each field may be
 * null on its own.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateThirdPartyParams (
    val application: String?,
    val firebaseToken: String?,
    val mobileNumber: String?,
    val token: String?
)
