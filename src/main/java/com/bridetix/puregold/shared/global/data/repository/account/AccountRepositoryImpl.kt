package com.bridetix.puregold.shared.global.data.repository.account

import com.bridetix.puregold.cache.ShippingAddressQueries
import com.bridetix.puregold.shared.global.data.local.preferences.account.AccountPreferences
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: AccountPreferences,
    private val database: ShippingAddressQueries
) : AccountRepository {

    override fun observeAccountSettings(): Flow<Response<SettingsAccount>> {
        // Cold flow: nothing is sent until collection, and each collector triggers a new request
        // and receives exactly one response.
        return flow {
            httpClient.getAccountSettings().let {
                emit(it)
            }
        }
    }

    /**
     * Removes both the cached account preferences and every stored shipping address.
     */
    override suspend fun clearAccount() {
        cache.clearAccount()
        database.deleteAllShippingAddresses()
    }

    override fun observeCustomerAccount(): Flow<Response<CustomerAccount>> {
        return flow {
            httpClient.getCustomerAccount().let {
                emit(it)
            }
        }
    }

    override suspend fun saveCustomerAccount(response: GetCustomerAccountResponse?) {
        cache.saveCustomerAccount(response)
    }

    override suspend fun clearSettings(): Flow<Response<Unit>> {
        // Although this function suspends, the request runs only when the returned flow is
        // collected.
        return flow {
            httpClient.clearSettings().let {
                emit(it)
            }
        }
    }

    override fun deleteAccount(body: PutRequestDeleteAccountParams): Flow<Response<DeleteAccountResponse>> {
        return flow {
            httpClient.putDeleteAccountRequest(body).let {
                emit(it)
            }
        }
    }

    /**
     * Reads from the local cache, so it reflects the last saved customer account rather than the
     * server.
     */
    override fun observeAccountDeletion(): Flow<GetCustomerAccountResponse?> {
        return cache.observeCustomerAccount()
    }

    override fun updateAccountSettings(
        key: Boolean,
        value: Boolean
    ): Flow<Response<UpdateCustomerAccountResponse>> {
        return flow {
            httpClient.postCheckIdBenefit(key, value).let {
                emit(it)
            }
        }
    }

    override suspend fun saveCheckIDBenefit(response: CheckIDBenefitResponse?) {
        cache.saveCheckIDBenefit(response)
    }

    override fun observeCheckIDBenefit(): Flow<CheckIDBenefitResponse?> {
        return cache.observeCheckIDBenefit()
    }
}
