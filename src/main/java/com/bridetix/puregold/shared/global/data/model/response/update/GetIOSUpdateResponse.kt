/*
 * Decodes a JSON response holding a result count and a list of Result entries.
 */
package com.bridetix.puregold.shared.global.data.model.response.update

import kotlinx.serialization.Serializable

@Serializable
data class GetIOSUpdateResponse(
    val resultCount: Int? = null,
    val results : List<Result>? = null
)
