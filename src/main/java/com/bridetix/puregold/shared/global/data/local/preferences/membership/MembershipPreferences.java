package com.bridetix.puregold.shared.global.data.local.preferences.membership;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Membership store for loyalty card details. Clearing it is a separate suspending step from
 * saving.
 */
public interface MembershipPreferences {

    /**
     * Save Loyalty card details
     *
     * @param response
     */
    Object saveLoyaltyCardDetails(GetLoyaltyCardDetailsResponse response, Continuation continuation);

    /**
     * Observe membership
     */
    Flow observeMembership();

    /**
     * Clear Loyalty Card Details
     */
    Object clearMembership(Continuation continuation);

}
