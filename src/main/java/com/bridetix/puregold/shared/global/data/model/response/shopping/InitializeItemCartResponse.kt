/*
 * Decodes cart_reference_no into a nullable Int, which stays null when the key is absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitializeItemCartResponse(
    @SerialName("cart_reference_no")
    val cartReferenceNo: Int? = null
)
