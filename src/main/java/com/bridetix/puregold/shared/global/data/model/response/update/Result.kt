/*
 * One entry of a results list, holding only a version string that may be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.update

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val version: String? = null
)
