/*
 * Declares the wallet's data contract in two halves. The server calls return a Flow whose values
 * are an ApiResult wrapping a BaseResponse, so a caller gets each outcome only by collecting that
 * Flow. The local cache side splits into suspend writers (saveTransactions, saveWalletDetails,
 * clearWallet) and Flow readers (transactionsFlow, observeWalletDetails, getWalletActivity).
 * saveWalletDetails and observeWalletDetails share the nullable PWalletDetailsModel type, so null
 * can be both written and observed.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiResult
import com.bridetix.puregold.cache.WalletActivity
import com.bridetix.puregold.cache.WalletTransferTransaction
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
import kotlinx.coroutines.flow.Flow

/** The wallet: its details and history from the server and the local cache, PIN, cash-in and merchant payments. */
interface WalletRepository {
    /**
     * kycId is nullable, so a caller can make the request without holding a KYC id.
     */
    fun getWalletDetails(kycId: String?): Flow<ApiResult<BaseResponse<GetWalletDetailsResponse>>>
    fun authenticatePin(body: AuthenticatePINParams): Flow<ApiResult<BaseResponse<AuthenticatePINResponse>>>
    fun generatePWalletRecipientCode(body: GeneratePWalletRecipientCodeParams): Flow<ApiResult<BaseResponse<GeneratePWalletRecipientCodeResponse>>>
    /**
     * Takes no parameters, so anything this request needs must come from the implementation, not
     * from the caller.
     */
    fun generatePaymentCode(): Flow<ApiResult<BaseResponse<GeneratePWalletPaymentCodeResponse>>>
    fun processMerchantPayment(body: PostProcessMerchantPaymentParams): Flow<ApiResult<BaseResponse<PostProcessMerchantPaymentResponse>>>
    fun generateTopUpCode(params: GenerateTopUpCodeParams): Flow<ApiResult<BaseResponse<GenerateTopUpCodeResponse>>>
    fun retrieveMerchantName(body: PostRetrieveMerchantNameParams): Flow<ApiResult<BaseResponse<PostRetrieveMerchantNameResponse>>>
    fun getWalletActivity(value: String): Flow<WalletActivity>
    /**
     * Suspends, so a caller can wait for the clear to finish before it reads the cache again.
     */
    suspend fun clearWallet()
    fun transactionsFlow(): Flow<WalletTransferTransaction>
    /**
     * Elements may be null, so an implementation receives and has to handle null entries. It takes
     * the server model WalletTransaction, while transactionsFlow emits WalletTransferTransaction,
     * so what is read back is a different type from what is written.
     */
    suspend fun saveTransactions(value: List<WalletTransaction?>)
    suspend fun saveWalletDetails(model: PWalletDetailsModel?)
    /**
     * Emits the same nullable type that saveWalletDetails takes, so a collector has to handle
     * null.
     */
    fun observeWalletDetails(): Flow<PWalletDetailsModel?>
}
