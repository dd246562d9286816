/*
 * Carries one optional category string for serialization, null when not given.
 */
package com.bridetix.puregold.shared.global.data.model.params.billspayment

import kotlinx.serialization.Serializable

@Serializable
data class GetBillersParams(val category: String? = null)
