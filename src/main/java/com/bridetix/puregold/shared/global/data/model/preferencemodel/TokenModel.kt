/*
 * Serializable holder for four optional tokens, each null by default; only registrationToken is
 * read-only after construction.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class TokenModel(
    var adminToken: String? = null,
    val registrationToken: String? = null,
    var firebaseToken: String? = null,
    var facebookToken: String? = null,
)
