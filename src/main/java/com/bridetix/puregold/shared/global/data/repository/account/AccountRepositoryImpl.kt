/*
 * Implements AccountRepository over three sources: remote calls through the Ktor HttpClient,
 * account data in AccountPreferences, and shipping addresses in the generated SQL queries. Each
 * network method returns a cold flow whose body passes the flow collector to a helper built from
 * the client and arguments. Nothing is sent until the flow is collected, and each new collection
 * runs the request again. Save methods write to preferences, and observe methods return the
 * preferences' own flows, so saved values reach whoever observes them.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import api.endpoints.ApiResult
import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferences
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.GetCustomerPasswordStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.CheckKycVerificationStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: AccountPreferences,
    private val database: ShippingAddressQueries
) : AccountRepository {

    override fun observeCustomerProfile(): Flow<ApiResult<BaseResponse<GetCustomerAccountResponse>>> {
        // The flow builder waits for a collector, then creates the helper and invokes it with that
        // collector. Anything the helper emits goes straight to the subscriber.
        return flow {
            AccountFlowContinuation(httpClient)(this)
        }
    }

    /**
     * Wipes both local stores in sequence. If clearing preferences throws, the shipping address
     * deletion never runs.
     */
    override suspend fun clearAccount() {
        cache.clearAccount()
        database.deleteAllShippingAddresses()
    }

    override fun observePasswordStatus(): Flow<ApiResult<BaseResponse<GetCustomerPasswordStatusResponse>>> {
        return flow {
            customerPasswordStatusFlow(httpClient)
        }
    }

    override suspend fun saveCustomerAccount(response: GetCustomerAccountResponse?) {
        cache.saveCustomerAccount(response)
    }

    override suspend fun checkKycVerificationStatus(): Flow<ApiResult<BaseResponse<CheckKycVerificationStatusResponse>>> {
        return flow {
            CheckKycStatusFlowCollector(httpClient)(this)
        }
    }

    override fun deleteAccount(body: PutRequestDeleteAccountParams): Flow<ApiResult<BaseResponse<Unit>>> {
        return flow {
            PutDeleteAccountRequest(httpClient, body)(this)
        }
    }

    override fun observeStoredCustomerAccount(): Flow<GetCustomerAccountResponse?> {
        return cache.observeCustomerAccount()
    }

    override fun checkIdBenefit(
        isSeniorCitizen: Boolean,
        isPwd: Boolean
    ): Flow<ApiResult<BaseResponse<CheckIDBenefitResponse>>> {
        return flow {
            // Both flags are forwarded unchanged. For example, isSeniorCitizen=true and
            // isPwd=false reach the helper as exactly those two values for this collection.
            CheckIdBenefitLambda(httpClient, isSeniorCitizen, isPwd)(this)
        }
    }

    override suspend fun saveCheckIDBenefit(response: CheckIDBenefitResponse?) {
        cache.saveCheckIDBenefit(response)
    }

    override fun observeCheckIDBenefit(): Flow<CheckIDBenefitResponse?> {
        return cache.observeCheckIDBenefit()
    }
}
