package com.bridetix.puregold.shared.global.data.local.preferences.account

import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse

import kotlinx.coroutines.flow.Flow

/**
 * Account store. Each save or clear is a suspending call, so callers must run it from a
 * coroutine. Reads come back as a Flow.
 */
interface AccountPreferences {

    /**
     * Save account
     *
     * @param response
     */
    suspend fun saveCustomerAccount(response: GetCustomerAccountResponse?)

    /**
     * Observe Customer Account
     */
    fun observeCustomerAccount(): Flow<GetCustomerAccountResponse?>

    /**
     * Save Benefit Prompt
     *
     */
    suspend fun saveCheckIDBenefit(benefit: CheckIDBenefitResponse?)

    /**
     * Get Benefit Prompt
     */
    fun observeCheckIDBenefit(): Flow<CheckIDBenefitResponse?>

    /**
     * Clear Account
     */
    suspend fun clearAccount()

}
