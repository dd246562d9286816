/*
 * Carries a promotion's discount, name and from/to strings; missing fields default to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.products

import kotlinx.serialization.Serializable

@Serializable
data class ItemPromo(
    val discount: String? = null,
    val from: String? = null,
    val name: String? = null,
    val to: String? = null
)
