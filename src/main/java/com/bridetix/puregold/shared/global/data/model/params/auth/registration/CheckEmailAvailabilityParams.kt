/*
 * Carries one optional email string, null by default, serialized as email.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.Serializable

@Serializable
data class CheckEmailAvailabilityParams(
    val email: String? = null
)
