/*
 * Loyalty card load state. Every field defaults to false or null, so the no-argument instance
 * carries no data and no error.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

data class HomeLoyaltyCardState(
    val loading: Boolean = false,
    val error: String? = null,
    val isTnap: Boolean? = null,
    val loyaltyCardPoints: String? = null,
    val loyaltyCardNumber: String? = null
)
