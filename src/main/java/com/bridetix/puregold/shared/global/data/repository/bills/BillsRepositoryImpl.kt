/*
 * Bridges a local SQLDelight favorites table and remote bills-payment calls made with a shared
 * Ktor HttpClient. Local reads turn a query into a flow with asFlow and re-run it on each table
 * change, so collectors see inserts and deletes without polling. Each remote method calls a helper
 * inside a cold flow builder, so no request starts until the returned flow is collected, and every
 * new collection starts the call again. Writes are suspend functions that call the query object
 * directly and notify the open local flows through the table change.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import api.endpoints.ApiResult
import app.cash.sqldelight.coroutines.asFlow
import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillerDetailParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillersParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostSearchBillerParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillerDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostBillsPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostPreProcessPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.ValidateBillPayDetailResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * All remote calls share httpClient, and every local read and write goes through the single
 * database query object.
 */
class BillsRepositoryImpl(
    private val httpClient: HttpClient,
    private val database: FavoriteBillerQueries,
): BillsRepository {

    /**
     * Re-runs the user's favorites query on each table change and emits the whole list each time,
     * or an empty list when the user has none.
     */
    override fun observeBillers(userId: String): Flow<List<FavoriteBiller>> = database.getFavoriteBillers(userId)
        .asFlow()
        .map { it.executeAsList() }

    /**
     * Inside with, invoke runs on the helper while the flow collector is also in scope, so the
     * helper can work against this flow.
     */
    override fun observeBillerCategories(): Flow<ApiResult<BaseResponse<List<GetBillsPaymentsResponse>>>> = flow {
        with(BillsPaymentsFlowContinuation(httpClient)) { invoke() }
    }

    override fun validateBillPayDetail(param: ValidateBillPayDetailParams): Flow<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>> = flow {
        ValidateBillPayDetailRequest(httpClient, param)
    }

    override fun postECPayTransaction(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostBillsPaymentResponse>>> = flow {
        with(PostEcPayTransactionLambda(httpClient, params)) { invoke() }
    }

    /**
     * Only deletes, never inserts. A non-null data wins and deletes by tag, first field and user
     * id, and billerId is ignored. Otherwise billerId is widened to Long, so billerId 7 calls
     * deleteFavoriteBiller(7L). When both are null the call does nothing.
     */
    override suspend fun toggleFavorite(data: FavoriteBiller?, billerId: Int?) {
        if (data != null) {
            database.deleteFavoriteBillerByKeys(
                billerTAG = data.billerTAG,
                firstField = data.firstField,
                userId = data.userId
            )
        } else if (billerId != null) database.deleteFavoriteBiller(billerId.toLong())
    }

    override fun payBill(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostBillsPaymentResponse>>> = flow {
        postECPayTransaction(httpClient, params)
    }

    /**
     * executeAsOne fails the flow when the id matches no row, so collectors must only ask for ids
     * that exist.
     */
    override fun observeBiller(billId: Long): Flow<FavoriteBiller> = database
        .getFavoriteBillerDetails(billId)
        .asFlow()
        .map { it.executeAsOne() }

    /**
     * Returns the helper's flow as it is, without a flow builder, so the helper alone decides when
     * its request runs.
     */
    override fun searchBillers(
        params: PostSearchBillerParams
    ): Flow<ApiResult<BaseResponse<List<GetBillersResponse>>>> = searchBillerFlow(
        safeRequest = httpClient,
        params = params
    )

    /**
     * Passes the builder's collector to invoke explicitly, where other methods rely on the
     * implicit receiver.
     */
    override fun postBillPayment(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>> = flow {
        PostECPayTransactionFlow(httpClient, params).invoke(this)
    }

    override fun postBillPaymentTransaction(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>> = flow {
        PostECPayTransactionRequest(httpClient, params).invoke(this)
    }

    override fun validateBillPayment(param: ValidateBillPayDetailParams): Flow<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>> = flow {
        validateBillPayDetail(httpClient, param)
    }

    override fun getBillers(params: GetBillersParams): Flow<ApiResult<BaseResponse<List<GetBillersResponse>>>> = flow {
        getBillersFlow(httpClient, params)
    }

    override fun observeFavoriteBillers(): Flow<ApiResult<BaseResponse<List<GetBillsCategoryResponse>>>> = flow {
        BillsCategoryRequestFlow(httpClient).invoke(this)
    }

    /**
     * Emits null while no favorite matches the user id, tag and field. Parameter customerTag is
     * passed as the user id.
     */
    override fun observeBillersByCategory(
        type: String,
        customerTag: String,
        referenceNo: String
    ): Flow<FavoriteBiller?> = database
        .existFavoriteBiller(
            userId = customerTag,
            billerTAG = type,
            firstField = referenceNo
        )
        .asFlow()
        .map { it.executeAsOneOrNull() }

    /**
     * Observers of the favorites table are notified once the row is inserted.
     */
    override suspend fun saveFavoriteBiller(
        favoriteBiller: FavoriteBiller
    ) {
        // Fields are copied one by one, so only these seven values reach the insert and nothing
        // else on favoriteBiller is written.
        database.insertFavoriteBiller(
            billerTAG = favoriteBiller.billerTAG,
            billerName = favoriteBiller.billerName,
            billerIcon = favoriteBiller.billerIcon,
            firstField = favoriteBiller.firstField,
            secondField = favoriteBiller.secondField,
            amount = favoriteBiller.amount,
            userId = favoriteBiller.userId
        )
    }

    /**
     * The detail request follows the same pattern: built and invoked with this flow's collector on
     * each collection.
     */
    override fun getBillerDetail(params: GetBillerDetailParams): Flow<ApiResult<BaseResponse<GetBillerDetailResponse>>> = flow {
        BillerDetailFetchFlow(httpClient, params).invoke(this)
    }
}
