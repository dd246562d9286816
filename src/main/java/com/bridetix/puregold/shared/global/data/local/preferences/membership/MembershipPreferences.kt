package com.bridetix.puregold.shared.global.data.local.preferences.membership

import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse

import kotlinx.coroutines.flow.Flow

/**
 * Membership store for loyalty card details. Clearing it is a separate suspending step from
 * saving.
 */
interface MembershipPreferences {

    /**
     * Save Loyalty card details
     *
     * @param response
     */
    suspend fun saveLoyaltyCardDetails(response: GetLoyaltyCardDetailsResponse)

    /**
     * Observe membership
     */
    fun observeMembership(): Flow<GetLoyaltyCardDetailsResponse?>

    /**
     * Clear Loyalty Card Details
     */
    suspend fun clearMembership()

}
