package com.bridetix.puregold.shared.global.data.repository.wallet

import app.cash.sqldelight.coroutines.asFlow
import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferences
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.GeneratePWalletRecipientCodeParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.GenerateTopUpCodeParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostProcessMerchantPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostRetrieveMerchantNameParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repository.WalletRepository

class WalletRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: WalletPreferences,
    private val database: WalletManagementQueries,
) : WalletRepository {
    /**
     * Cold flow: the request runs again on each collection and emits exactly one result.
     */
    override fun fetchPWalletDetails(): Flow<BaseResult<WalletDetails?>> = flow {
        emit(httpClient.get(BaseApi.GET_WALLET_DETAILS))
    }

    override fun authenticatePin(body: AuthenticatePINParams): Flow<BaseResult<AuthenticatePINRequestModel>> =
        flow {
            emit(httpClient.post(BaseApi.AUTHENTICATE_TRANSACTION_PIN, body))
        }

    override fun generateRecipientCode(body: GeneratePWalletRecipientCodeParams): Flow<BaseResult<RecipientCodeModel>> =
        flow {
            emit(httpClient.post(BaseApi.GET_WALLET_RECIPIENT_CODE, body))
        }

    override fun postProcessMerchantPayment(body: PostProcessMerchantPaymentParams): Flow<BaseResult<WalletMerchantPaymentModel>> =
        flow {
            // Uses the raw variant, unlike the other posts here.
            emit(httpClient.postRaw(BaseApi.PROCESS_MERCHANT_PAYMENT, body))
        }

    override fun fetchKycStatus(kycId: String): Flow<BaseResult<String>> = flow {
        // The kycId is passed as the request target itself, not appended to a base endpoint.
        emit(httpClient.getRaw(kycId))
    }

    override fun generateTopUpCode(body: GenerateTopUpCodeParams): Flow<BaseResult<GeneratePaymentModel>> =
        flow {
            emit(httpClient.post(BaseApi.GENERATE_PAYMENT_REFERENCE, body))
        }

    /**
     * Re-queries and re-emits the mapped list each time the wallet activity rows for this value
     * change.
     */
    override fun observeWalletByValue(value: String): Flow<List<WalletActivityResponse>?> =
        database.getWalletActivity(value).asFlow().map { query ->
            query.executeAsList().map { it.toWalletActivityResponse() }
        }

    // Clears the cached wallet details and the stored transfer transactions.
    override suspend fun persistWalletState() {
        // Preferences are cleared before the table, so if the delete fails the cached details are
        // already gone.
        cache.clearWallet()
        database.deleteAllWalletTransferTransactions()
    }

    /**
     * Emits the full stored transfer list again on every change to that table. The list is empty,
     * not null, when no rows exist.
     */
    override fun observeAllWallets(): Flow<List<WalletActivityRequest>?> =
        database.getWalletTransferTransaction().asFlow().map { query ->
            query.executeAsList().map { it.toWalletActivityRequest() }
        }

    override fun retrieveMerchantName(body: PostRetrieveMerchantNameParams): Flow<BaseResult<WalletMerchantNameModel>> =
        flow {
            emit(httpClient.post(BaseApi.RETRIEVE_MERCHANT_DETAILS, body))
        }

    /**
     * Inserts only rows whose reference is not already stored, so re-saving the same list adds no
     * duplicates. A null list writes nothing.
     */
    override suspend fun saveWallets(data: List<WalletActivityRequest>?) {
        // The lookup and insert for every item run in one transaction, so a failure partway leaves
        // none of this batch written.
        database.transaction {
            data?.forEach {
                if (database.getWalletTransferTransactionByReference(it.reference).executeAsOneOrNull() == null) {
                    // Items that don't convert to an entity (null) are skipped without error.
                    it.toWalletTransferTransactionEntity()?.let { entity ->
                        database.addWalletTransferTransaction(entity)
                    }
                }
            }
        }
    }

    override suspend fun savePWalletDetails(model: PWalletDetailsModel?) {
        cache.saveWalletDetails(model)
    }

    override fun getPWalletDetails(): Flow<PWalletDetailsModel?> = cache.observeWallet()
}
