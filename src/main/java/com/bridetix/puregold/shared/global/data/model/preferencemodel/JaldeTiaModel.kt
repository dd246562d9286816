package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

/**
 * The load request being paid for; every field defaults to null.
 */
@Serializable
data class JaldeTiaModel(
    val amount: Double? = null,
    val mobileNo: String? = null,
    val loadType: String? = null,
    val product: String? = null,
)
