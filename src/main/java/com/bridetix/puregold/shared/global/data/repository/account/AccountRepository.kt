package com.bridetix.puregold.shared.global.data.repository.account

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.GetCustomerPasswordStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.CheckKycVerificationStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import kotlinx.coroutines.flow.Flow

/**
 * Account data access. Methods that return a Flow start work when the Flow is collected.
 */
interface AccountRepository {

    /**
     * Observe whether the customer has set a password
     */
    fun observePasswordStatus(): Flow<ApiResult<BaseResponse<GetCustomerPasswordStatusResponse>>>

    /**
     * Save check ID benefit
     *
     * @param data
     */
    suspend fun saveCheckIDBenefit(data: CheckIDBenefitResponse?)

    /**
     * Observe check ID benefit
     */
    fun observeCheckIDBenefit(): Flow<CheckIDBenefitResponse?>

    /**
     * Clear customer account
     * (on log-out: the stored customer account and addresses)
     */
    suspend fun clearAccount()

    /**
     * Save Customer Data
     *
     * @param data
     */
    suspend fun saveCustomerAccount(data: GetCustomerAccountResponse?)

    /**
     * Check the ID discounts, senior citizen and PWD, that the customer is entitled to
     *
     * @param isSeniorCitizen
     * @param isPwd
     */
    fun checkIdBenefit(isSeniorCitizen: Boolean, isPwd: Boolean): Flow<ApiResult<BaseResponse<CheckIDBenefitResponse>>>


    /**
     * Observe the customer profile from the server
     */
    fun observeCustomerProfile(): Flow<ApiResult<BaseResponse<GetCustomerAccountResponse>>>

    /**
     * Delete Account
     *
     * @param params
     */
    fun deleteAccount(params: PutRequestDeleteAccountParams): Flow<ApiResult<BaseResponse<Unit>>>

    /**
     * Observe the stored customer account
     */
    fun observeStoredCustomerAccount(): Flow<GetCustomerAccountResponse?>

    /**
     * Check KYC verification status
     */
    suspend fun checkKycVerificationStatus(): Flow<ApiResult<BaseResponse<CheckKycVerificationStatusResponse>>>
}
