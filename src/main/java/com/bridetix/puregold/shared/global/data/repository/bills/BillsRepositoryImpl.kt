package com.bridetix.puregold.shared.global.data.repository.bills

import app.cash.sqldelight.coroutines.asFlow
import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.cache.FavoriteBillerQueries
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillerDetailParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillersParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostSearchBillerParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Favorite billers are read from and written to the local database scoped by user id. All other
 * calls build flows over the shared HTTP client.
 */
class BillsRepositoryImpl(
    private val httpClient: HttpClient,
    private val database: FavoriteBillerQueries,
): BillsRepository {

    /**
     * Re-queries on every change to the favorites table. A user with no favorites gets an empty
     * list, not an error.
     */
    override fun observeBillers(userId: String): Flow<List<FavoriteBiller>> = database.getFavoriteBillers(userId)
        .asFlow()
        .map { it.executeAsList() }

    override fun observeBillerCategories(): Flow<Envelope<List<BillPaymentResponse>>> =
        BillsPaymentsFlow(httpClient)

    override fun validateBillPayDetail(body: ValidateBillPayDetailParams): Flow<Envelope<String>> =
        ValidateBillPayDetailFlow(httpClient, body)

    override fun postECPayTransaction(body: PostECPayTransactionParams): Flow<Envelope<PostECPayTransactionResponse>> =
        PostECPayTransactionFlow(httpClient, body)

    /**
     * Favoriteiller takes precedence: when it is given, the row is matched by its biller tag,
     * first field and user id, and id is ignored. When both are null, nothing is deleted.
     */
    override suspend fun saveBillRecord(favoriteBiller: FavoriteBiller?, id: Int?) = database.transaction {
        if (favoriteBiller != null) {
            database.deleteFavoriteBillerByKeys(
                billerTag = favoriteBiller.billerTag,
                secondField = favoriteBiller.firstField,
                userId = favoriteBiller.userId
            )
        } else if (id != null) database.deleteFavoriteBillerById(id)
    }

    override fun payBill(body: PostECPayTransactionParams): Flow<Envelope<PostECPayTransactionResponse>> =
        PostECPayTransactionRequest(httpClient, body)

    /**
     * executeAsOne throws when the id matches no row or several rows, so collecting this flow
     * fails after the favorite is deleted. It re-emits whenever the favorites table changes.
     */
    override fun observeBiller(id: Long): Flow<FavoriteBiller> = database
        .getFavoriteBillerDetails(id)
        .asFlow()
        .map { it.executeAsOne() }

    override fun searchBillers(
        query: PostSearchBillerParams
    ): Flow<Envelope<List<SearchBillerResponse>>> = SearchBillersRequest(
        httpClient = httpClient,
        body = query
    )

    override fun postBillPayment(body: PostECPayTransactionParams): Flow<Envelope<PostECPayTransactionResponse>> =
        PostECPayTransactionRequest(httpClient, body)

    override fun postBillPaymentTransaction(body: PostECPayTransactionParams): Flow<Envelope<PostECPayTransactionResponse>> =
        PostECPayTransactionRequest(httpClient, body)

    override fun validateBillPayment(body: ValidateBillPayDetailParams): Flow<Envelope<String>> =
        ValidateBillPayDetailRequest(httpClient, body)

    override fun getBillers(body: GetBillersParams): Flow<Envelope<List<GetBillerResponse>>> =
        GetBillersFlow(httpClient, body)

    override fun observeFavoriteBillers(): Flow<Envelope<List<BillPaymentResponse>>> =
        BillsCategoryRequest(httpClient)

    /**
     * Like observeBiller, this fails on collection unless exactly one favorite matches the user
     * id, tag and field. Parameter id is passed as the user id.
     */
    override fun observeBillersByCategory(
        tag: String,
        id: String,
        firstField: String
    ): Flow<FavoriteBiller> = database
        .existFavoriteBiller(
            userId = id,
            billerTag = tag,
            secondField = firstField
        )
        .asFlow()
        .map { it.executeAsOne() }

    /**
     * The insert runs inside a transaction, so observers of the favorites table see the new row
     * only after it commits.
     */
    override suspend fun saveBillTransaction(
        favoriteBiller: FavoriteBiller
    ) = database.transaction {
        database.insertFavoriteBiller(
            billerTag = favoriteBiller.billerTag,
            billerName = favoriteBiller.billerName,
            billerIcon = favoriteBiller.billerIcon,
            firstField = favoriteBiller.firstField,
            secondField = favoriteBiller.secondField,
            amount = favoriteBiller.amount,
            userId = favoriteBiller.userId
        )
    }

    override fun getBillerDetail(body: GetBillerDetailParams): Flow<Envelope<Biller>> =
        BillerDetailFetchFlow(httpClient, body)
}
