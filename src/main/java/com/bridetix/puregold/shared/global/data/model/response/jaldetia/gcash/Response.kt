/*
 * Groups the Body and Head sections of a reply; a missing section decodes to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash

import kotlinx.serialization.Serializable

@Serializable
data class Response(
    val body: Body? = null,
    val head: Head? = null
)
