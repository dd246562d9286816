/*
 * Serializable data holder with a single optional referenceId, which is null unless a value is
 * given.
 */
package com.bridetix.puregold.shared.global.data.model.params.kyc

import kotlinx.serialization.Serializable

@Serializable
data class GetKycSdkTokenParams (
    val referenceId : String? = null
)
