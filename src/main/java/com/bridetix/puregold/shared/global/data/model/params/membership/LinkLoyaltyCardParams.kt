/*
 * Carries a nullable card number that kotlinx.serialization writes under the JSON key card_no.
 */
package com.bridetix.puregold.shared.global.data.model.params.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkLoyaltyCardParams(
    @SerialName("card_no")
    val cardNo: String?
)
