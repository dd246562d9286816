/*
 * Wraps one optional content string decoded from JSON; an absent key yields null.
 */
package com.bridetix.puregold.shared.global.data.model.response.guidelines

import kotlinx.serialization.Serializable

@Serializable
data class GetPrivacyPolicyResponse(
    val content: String? = null
)
