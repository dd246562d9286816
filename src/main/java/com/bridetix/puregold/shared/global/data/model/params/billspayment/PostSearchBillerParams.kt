/*
 * Holds one optional biller string for serialization, null when omitted.
 */
package com.bridetix.puregold.shared.global.data.model.params.billspayment

import kotlinx.serialization.Serializable

@Serializable
data class PostSearchBillerParams(val biller: String? = null)
