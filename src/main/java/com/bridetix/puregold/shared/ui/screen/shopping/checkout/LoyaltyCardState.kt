/*
 * Tracks one loyalty card lookup as a loading flag, the fetched card and error text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse

/**
 * The defaults give an idle state with no card and no error.
 */
data class LoyaltyCardState(
    val loading: Boolean = false,
    val card: GetLoyaltyCardDetailsResponse? = null,
    val error: String? = null
)
