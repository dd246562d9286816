/*
 * Implements the wallet repository by joining three sources: HTTP calls for wallet operations, a
 * preferences cache for wallet details, and a SQLDelight database for activity and transfer rows.
 * Each network method returns a cold flow that hands the HTTP client and request body to a helper,
 * so the request runs again on every collection. The database reads turn SQLDelight query-change
 * notifications into streams of rows through small adapter flows at the end of the file. Writes go
 * straight to the cache or to the database.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiResult
import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import com.bridetix.puregold.cache.WalletActivity
import com.bridetix.puregold.cache.WalletManagementQueries
import com.bridetix.puregold.cache.WalletTransferTransaction
import com.bridetix.puregold.shared.global.data.local.preferences.wallet.WalletPreferences
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.GeneratePWalletRecipientCodeParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.GenerateTopUpCodeParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostProcessMerchantPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostRetrieveMerchantNameParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.AuthenticatePINResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GeneratePWalletPaymentCodeResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GeneratePWalletRecipientCodeResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GenerateTopUpCodeResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostProcessMerchantPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostRetrieveMerchantNameResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.WalletTransaction
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The HTTP client serves the network calls only, the cache holds wallet details, and the queries
 * object holds activity and transfer rows.
 */
class WalletRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: WalletPreferences,
    private val database: WalletManagementQueries,
) : WalletRepository {
    override fun getWalletDetails(kycId: String?): Flow<ApiResult<BaseResponse<GetWalletDetailsResponse>>> =
        GetWalletDetailsFlow(httpClient, kycId)()

    override fun authenticatePin(body: AuthenticatePINParams): Flow<ApiResult<BaseResponse<AuthenticatePINResponse>>> =
        flow {
            // Only what this helper emits through the builder's collector reaches subscribers, and
            // it runs once per collection.
            AuthenticatePinRequestBlock(httpClient, body)(this)
        }

    override fun generatePWalletRecipientCode(body: GeneratePWalletRecipientCodeParams): Flow<ApiResult<BaseResponse<GeneratePWalletRecipientCodeResponse>>> =
        flow {
            generatePWalletRecipientCode(httpClient, body)
        }

    override fun generatePaymentCode(): Flow<ApiResult<BaseResponse<GeneratePWalletPaymentCodeResponse>>> =
        flow {
            generatePWalletPaymentCode(httpClient)
        }

    override fun processMerchantPayment(body: PostProcessMerchantPaymentParams): Flow<ApiResult<BaseResponse<PostProcessMerchantPaymentResponse>>> =
        flow {
            // This emit takes two arguments and calls a helper with the client and body, not the
            // one-argument emit of FlowCollector.
            emit(httpClient, body)
        }

    override fun generateTopUpCode(params: GenerateTopUpCodeParams): Flow<ApiResult<BaseResponse<GenerateTopUpCodeResponse>>> =
        flow {
            generateTopUpCode(httpClient, params)
        }

    /**
     * Re-queries and re-emits the wallet activity row for this value each time it changes.
     */
    override fun getWalletActivity(value: String): Flow<WalletActivity> =
        WalletValueFlow(database.getWalletActivity(value).asFlow())

    // Clears the cached wallet details and the stored transfer transactions.
    override suspend fun clearWallet() {
        // Preferences are cleared before the table, so if the delete throws, the cached details
        // are already gone.
        cache.clearWallet()
        database.deleteAllWalletTransferTransactions()
    }

    /**
     * Emits the stored transfer again on every change to that table.
     */
    override fun transactionsFlow(): Flow<WalletTransferTransaction> =
        WalletRecordFlow(database.getWalletTransferTransaction().asFlow())

    override fun retrieveMerchantName(body: PostRetrieveMerchantNameParams): Flow<ApiResult<BaseResponse<PostRetrieveMerchantNameResponse>>> =
        flow {
            PostRetrieveMerchantNameContinuation(httpClient, body)(this)
        }

    /**
     * The list is passed on unchanged, so null entries and ids that are already stored are
     * filtered in insertMissingTransactions.
     */
    override suspend fun saveTransactions(value: List<WalletTransaction?>) = insertMissingTransactions(value)

    // A null model is not stored.
    override suspend fun saveWalletDetails(model: PWalletDetailsModel?) {
        model?.let { cache.saveWalletDetails(it) }
    }

    /**
     * The cache's own flow is returned unwrapped, so null and emission timing come from the
     * preferences store.
     */
    override fun observeWalletDetails(): Flow<PWalletDetailsModel?> = cache.observeWallet()

    // Inserts every non-null transaction whose id is not stored yet; a missing id is looked up as "".
    internal suspend fun insertMissingTransactions(
        value: List<WalletTransaction?>
    ) {
        // Each item's lookup runs after the earlier inserts, so a repeated id later in the same
        // list finds the new row and is skipped. For [A(id 7), null, A(id 7)], one row is
        // inserted.
        for (transaction in value) {
            if (transaction != null) {
                val transactionId = transaction.transactionId ?: ""
                // The lookup and the insert are separate statements, not one database transaction.
                val stored = database.getWalletActivity(transactionId).executeAsList()
                if (stored.isEmpty()) {
                    with(transaction) {
                        // Column order must match the insert query's parameter order. The values
                        // are passed by position, so swapping two fields of the same type would
                        // store them silently in the wrong columns.
                        database.insertWalletActivity(transactionId, amount, createdAt, description, orderId, relatedTransactionId, status,
                            storeCode, storeName, transactionCode, type, voucherCode, globeReferenceNumber, paymentDate, paymentMethod)
                    }
                }
            }
        }
    }

}

/**
 * Adapts a query notification stream into a stream of single rows; executeAsOneOrNull throws if
 * the query returns more than one row.
 */
private class WalletValueFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(WalletValueCollector(collector))
    }
}

private class WalletValueCollector<T : Any>(
    private val collector: FlowCollector<T>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        // Each upstream query notification produces at most one downstream emission, in the same
        // order; an empty result emits nothing until the row is stored.
        value.executeAsOneOrNull()?.let { collector.emit(it) }
    }
}

/**
 * Flattens each notification into separate row emissions, so two stored rows give two emissions
 * per table change. Collectors cannot tell where one change's batch ends.
 */
private class WalletRecordFlow<T : Any>(
    private val upstream: Flow<Query<T>>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(WalletRecordCollector(collector))
    }
}

private class WalletRecordCollector<T : Any>(
    private val collector: FlowCollector<T>
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        // An empty table emits nothing, and rows emit in the order the query returns them.
        value.executeAsList().forEach { collector.emit(it) }
    }
}
