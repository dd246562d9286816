/*
 * Holds one bills category decoded from JSON, reading category_name into categoryName.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null through the defaults.
 */
@Serializable
data class GetBillsCategoryResponse(
    @SerialName("category_name")
    val categoryName: String? = null,
    val description: String? = null,
)
