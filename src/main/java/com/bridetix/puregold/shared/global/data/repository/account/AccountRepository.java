package com.bridetix.puregold.shared.global.data.repository.account;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams;
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse;
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Account data access. The suspending methods return Object and take a Continuation. Methods that
 * return a Flow start work when the Flow is collected.
 */
public interface AccountRepository {

    /**
     * Observe Customer Account
     */
    Flow observeCustomerAccount();

    /**
     * Save check ID benefit
     *
     * @param data
     */
    Object saveCheckIDBenefit(CheckIDBenefitResponse data, Continuation continuation);

    /**
     * Observe check ID benefit
     */
    Flow observeCheckIDBenefit();

    /**
     * Fetch customer account
     */
    Object fetchCustomerAccount(Continuation continuation);

    /**
     * Save Customer Data
     *
     * @param data
     */
    Object saveCustomerAccount(GetCustomerAccountResponse data, Continuation continuation);

    /**
     * Update Account Settings
     *
     * @param lockMobile
     * @param locEmail
     */
    Flow updateAccountSettings(boolean lockMobile, boolean locEmail);


    /**
     * Observe account settings state
     */
    Flow observeAccountSettings();

    /**
     * Delete Account
     *
     * @param params
     */
    Flow deleteAccount(PutRequestDeleteAccountParams params);

    /**
     * Observe account delete state
     */
    Flow observeAccountDeletion();

    /**
     * Clear Customer Account
     */
    Object clearAccount(Continuation continuation);
}
