package com.bridetix.puregold.shared.global.data.local.preferences.account;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse;
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Account store. Each save or clear takes a Continuation and returns Object, the compiled form of
 * a suspending call, so callers must run it from a coroutine. Reads come back as a Flow.
 */
public interface AccountPreferences {

    /**
     * Save account
     *
     * @param response
     */
    Object saveCustomerAccount(GetCustomerAccountResponse response, Continuation continuation);

    /**
     * Observe Customer Account
     */
    Flow observeCustomerAccount();

    /**
     * Save Benefit Prompt
     *
     */
    Object saveCheckIDBenefit(CheckIDBenefitResponse benefit, Continuation continuation);

    /**
     * Get Benefit Prompt
     */
    Flow observeCheckIDBenefit();

    /**
     * Clear Account
     */
    Object clearAccount(Continuation continuation);

}
