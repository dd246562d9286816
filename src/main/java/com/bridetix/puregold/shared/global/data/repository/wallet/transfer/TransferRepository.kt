/*
 * Declares the fund transfer contract. The server calls are suspend functions returning an
 * ApiResult around a BaseResponse, one result per call. The recipient lists are StateFlows, so a
 * collector gets the current list at once and then every later change. All request arguments are
 * nullable, so an implementation may receive null in place of a request.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.transfer

import api.endpoints.ApiResult
import com.bridetix.puregold.cache.FavoriteRecipient
import com.bridetix.puregold.cache.RecentRecipient
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import kotlinx.coroutines.flow.StateFlow
import request.AuthorizeRequest
import request.InitializeRequest
import request.PostValidateRecipientMobileNoRequest
import response.PostValidateFundTransferOtpResponse
import response.PostValidateRecipientMobileNoResponse
import response.SendFundTransferOtpResponse

/**
 * Transfer operations: check the recipient, send the OTP for the amount, then the OTP moves the
 * money; the recipients sent to are kept locally.
 */
interface TransferRepository {

    /**
     * The amount is passed as a String, so parsing and validation happen in the implementation.
     */
    suspend fun insertTransfer(name: String, mobileNumber: String, amount: String)

    suspend fun sendFundTransferOtp(request: InitializeRequest?): ApiResult<BaseResponse<SendFundTransferOtpResponse>>

    suspend fun postValidateFundTransferOtp(request: AuthorizeRequest?): ApiResult<BaseResponse<PostValidateFundTransferOtpResponse>>

    /**
     * Favourite recipients; history below is the recent ones.
     */
    fun getTransferEvents(): StateFlow<List<FavoriteRecipient>>

    /**
     * A StateFlow always holds a value and this list type is non-null, so having no recent
     * recipients can only show up as an empty list. A screen reads it without waiting for a load.
     */
    fun getTransferHistory(): StateFlow<List<RecentRecipient>>

    suspend fun postValidateRecipientMobileNo(request: PostValidateRecipientMobileNoRequest?): ApiResult<BaseResponse<PostValidateRecipientMobileNoResponse>>
}
