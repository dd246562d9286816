/*
 * Immutable membership overview state with separate loading and error fields for membership
 * details, the loyalty card and a general overlay, with fields defaulting to null or false.
 */
package com.bridetix.puregold.shared.ui.screen.membership

data class MembershipOverviewUIState(
    val loadingMembership: Boolean = false,
    val membershipLoadErrorMessage: String? = null,
    val membershipCardNumber: String? = null,
    val membershipCardType: String? = null,
    val cardOwner: String? = null,
    val points: String? = null,
    val expiryDate: String? = null,
    val loadingCard: Boolean = false,
    val loyaltyCardError: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
