/*
 * Declares the bills-payment data layer. Each remote call returns a Flow of ApiResult wrapping
 * BaseResponse, so a caller collects a state instead of awaiting a value. Favorite billers are
 * FavoriteBiller records from the cache package. saveFavoriteBiller writes one and toggleFavorite
 * removes one. observeBillers, observeBiller and observeBillersByCategory read them back by user
 * id, by id, or by the type, customerTag and referenceNo triple. observeBiller's Flow is non-null,
 * while observeBillersByCategory may yield null, so only the latter can signal absence. The
 * payment posts all take PostECPayTransactionParams and both validation calls take
 * ValidateBillPayDetailParams, so one built params object can feed any call of its group.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import api.endpoints.ApiResult
import com.bridetix.puregold.cache.FavoriteBiller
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

import kotlinx.coroutines.flow.Flow

/**
 * Biller data access. It covers several payment and validation entry points that all take the same
 * params types.
 */
interface BillsRepository {

    /**
     * Observe get billers
     */
    fun getBillers(params: GetBillersParams): Flow<ApiResult<BaseResponse<List<GetBillersResponse>>>>

    /**
     * Observe the favorite billers saved by one user
     */
    fun observeBillers(userId: String): Flow<List<FavoriteBiller>>

    /**
     * Observe biller by id
     */
    fun observeBiller(billId: Long): Flow<FavoriteBiller>

    /**
     * Get biller detail
     */
    fun getBillerDetail(params: GetBillerDetailParams): Flow<ApiResult<BaseResponse<GetBillerDetailResponse>>>

    /**
     * Observe the bills payment transactions
     */
    fun observeBillerCategories(): Flow<ApiResult<BaseResponse<List<GetBillsPaymentsResponse>>>>

    /**
     * Search biller
     */
    fun searchBillers(params: PostSearchBillerParams): Flow<ApiResult<BaseResponse<List<GetBillersResponse>>>>

    /**
     * Post Bill Payment Transaction
     */
    fun payBill(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostBillsPaymentResponse>>>

    /**
     * Add bill to favorites
     */
    suspend fun saveFavoriteBiller(data: FavoriteBiller)

    /**
     * Remove bill from favorites: by the biller's keys when data is given, else by id
     */
    suspend fun toggleFavorite(data: FavoriteBiller? = null, billerId: Int?)

    /**
     * Observe the biller categories
     */
    fun observeFavoriteBillers(): Flow<ApiResult<BaseResponse<List<GetBillsCategoryResponse>>>>

    /**
     * Observe the favorite that matches a biller, a user and an account number
     */
    fun observeBillersByCategory(type: String, customerTag: String, referenceNo: String): Flow<FavoriteBiller?>

    /**
     * Takes the same params as payBill, postBillPaymentTransaction and postECPayTransaction.
     */
    fun postBillPayment(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>>

    /**
     * Post Bill payment Transaction
     */
    fun postBillPaymentTransaction(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>>

    /**
     * Returns PostBillsPaymentResponse, the same type as payBill. postBillPayment and
     * postBillPaymentTransaction return PostPreProcessPaymentResponse from the same params. The
     * method a caller picks therefore decides which response fields it can read, and swapping one
     * method for another means changing the collector's handling too.
     */
    fun postECPayTransaction(params: PostECPayTransactionParams): Flow<ApiResult<BaseResponse<PostBillsPaymentResponse>>>

    /**
     * Validate Bill Payment
     */
    fun validateBillPayDetail(param: ValidateBillPayDetailParams): Flow<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>>

    /**
     * Takes the same params as validateBillPayDetail.
     */
    fun validateBillPayment(param: ValidateBillPayDetailParams): Flow<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>>
}
