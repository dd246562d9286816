/*
 * Keeps two recipient lists from the local SQLDelight queries as live StateFlows and sends three
 * POST calls (fund transfer OTP send, OTP validation, recipient mobile number validation) through
 * the shared HttpClient. Each POST method follows the same order: record the request path and a
 * Base64 request log, post, read the raw body text, deserialize the BaseResponse envelope, and
 * hand both to handleBaseResponse, which picks the ApiResult from the status inside the body. Any
 * thrown Exception is turned into an ApiResult by ErrorHandler, which receives whatever path,
 * request log and body text were captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.transfer

import io.ktor.util.encodeBase64

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.coroutines.asFlow

import com.bridetix.puregold.cache.FavoriteRecipient
import com.bridetix.puregold.cache.FundTransferRecipientQueries
import com.bridetix.puregold.cache.RecentRecipient
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse

import errors.ErrorHandler

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.lorbeto.logHttpError

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import network.ResponseParser
import network.ResponseStatus

import request.AuthorizeRequest
import request.InitializeRequest
import request.PostValidateRecipientMobileNoRequest

import response.PostValidateFundTransferOtpResponse
import response.PostValidateRecipientMobileNoResponse
import response.SendFundTransferOtpResponse

import app.util.DateTimeUtils

class TransferRepositoryImpl(
    private val httpClient: HttpClient,
    private val transferDb: FundTransferRecipientQueries) : TransferRepository {

    /**
     * The StateFlow starts as emptyList and starts collecting at once on Dispatchers.IO. It emits
     * a fresh list each time the query notifies a change, so collectors can briefly see an empty
     * list before the first load finishes.
     */
    override fun getTransferHistory(): StateFlow<List<RecentRecipient>> =
        transferDb.queryRecentRecipients()
            .asFlow() // convert SqlDelight Query -> Flow<Query>
            .map { query ->
                query.awaitAsList() // Query -> List of recipients
            }
            .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())

    /**
     * The timestamp comes from DateTimeUtils at insert time rather than from the caller, and the
     * amount is stored as the given string without parsing.
     */
    override suspend fun insertTransfer(name: String, mobileNumber: String, amount: String) {
        // One statement, so no transaction is needed (the insert suspends, which a transaction
        // block of these queries can't hold)
        transferDb.insertRecentRecipient(
            name = name,
            mobileNumber = mobileNumber,
            amount = amount,
            dateTime = DateTimeUtils.currentTimestamp()
        )
    }

    override suspend fun sendFundTransferOtp(
        request: InitializeRequest?
    ): ApiResult<BaseResponse<SendFundTransferOtpResponse>> {
        // These locals stay null until their step runs, so the catch block reports only what was
        // captured. For example, a failure inside httpClient.post leaves path and requestLog set
        // but bodyText null.
        val endpoint = ApiEndpoint.PostSendFundTransferOTP.path
        var path: String? = null
        var requestLog: String? = null
        var bodyText: String? = null

        return try {
            // Built separately to capture the request path and details for error reporting
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(endpoint)
                setBody(request)
            }
            // Keeps only the text after "/rest/v2/". If the built URL lacks that segment, index 1
            // is out of bounds, and the catch reports it as a GeneralException with path still
            // null.
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Encodes the toString text of the body object held by the builder, not serialized
            // JSON.
            requestLog = requestBuilder.body.toString().encodeBase64()

            val response = httpClient.post(endpoint) {
                setBody(request)
            }

            // The raw text is read before deserializing so that a JsonConvertException can still
            // be reported with the body that failed to parse.
            bodyText = response.bodyAsText()
            val base = response.body<BaseResponse<SendFundTransferOtpResponse>>()
            // The explicit type argument ties the ApiResult type to this endpoint's response
            // model.
            handleBaseResponse<SendFundTransferOtpResponse>(base, response, bodyText, path, requestLog)

        } catch (throwable: Exception) {
            // A timeout passes null for the body because no response was read. A JSON conversion
            // failure passes bodyText, which is already set since reading the text came first.
            when (throwable) {
                is ResponseException -> ErrorHandler.handleResponseException(throwable, path, requestLog, bodyText)
                is HttpRequestTimeoutException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    null,
                    "HttpRequestTimeout"
                )

                is JsonConvertException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    bodyText,
                    "UnexpectedResponseError"
                )

                else -> ErrorHandler.handleException(throwable, path, requestLog, bodyText, "GeneralException")
            }
        }
    }

    /**
     * Same capture, post, parse and classify sequence as sendFundTransferOtp, using the OTP
     * validation endpoint and an AuthorizeRequest body.
     */
    override suspend fun postValidateFundTransferOtp(
        request: AuthorizeRequest?
    ): ApiResult<BaseResponse<PostValidateFundTransferOtpResponse>> {
        val endpoint = ApiEndpoint.PostValidateFundTransferOTP.path
        var path: String? = null
        var requestLog: String? = null
        var bodyText: String? = null

        return try {
            // Built separately to capture the request path and details for error reporting
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(endpoint)
                setBody(request)
            }
            // Same "/rest/v2/" split as the other calls; a URL without that segment throws here
            // and is handled by the else branch below.
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            requestLog = requestBuilder.body.toString().encodeBase64()

            val response = httpClient.post(endpoint) {
                setBody(request)
            }

            bodyText = response.bodyAsText()
            val base = response.body<BaseResponse<PostValidateFundTransferOtpResponse>>()
            handleBaseResponse<PostValidateFundTransferOtpResponse>(base, response, bodyText, path, requestLog)

        } catch (throwable: Exception) {
            when (throwable) {
                is ResponseException -> ErrorHandler.handleResponseException(throwable, path, requestLog, bodyText)
                is HttpRequestTimeoutException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    null,
                    "HttpRequestTimeout"
                )

                is JsonConvertException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    bodyText,
                    "UnexpectedResponseError"
                )

                else -> ErrorHandler.handleException(throwable, path, requestLog, bodyText, "GeneralException")
            }
        }
    }

    /**
     * Built like getTransferHistory but over the favorite recipients query: it is eager, on
     * Dispatchers.IO, and starts as emptyList.
     */
    override fun getTransferEvents(): StateFlow<List<FavoriteRecipient>> =
        transferDb.queryFavoriteRecipients()
            .asFlow() // convert SqlDelight Query -> Flow<Query>
            .map { query ->
                query.awaitAsList() // Query -> List of recipients
            }
            .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())

    /**
     * Same request sequence again, for the recipient mobile number validation endpoint.
     */
    override suspend fun postValidateRecipientMobileNo(
        request: PostValidateRecipientMobileNoRequest?
    ): ApiResult<BaseResponse<PostValidateRecipientMobileNoResponse>> {
        val endpoint = ApiEndpoint.PostValidateRecipientMobileNo.path
        var path: String? = null
        var requestLog: String? = null
        var bodyText: String? = null

        return try {
            // Built separately to capture the request path and details for error reporting
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(endpoint)
                setBody(request)
            }
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            requestLog = requestBuilder.body.toString().encodeBase64()

            val response = httpClient.post(endpoint) {
                setBody(request)
            }

            // Captured before deserializing for the same reason as in the other calls: the parse
            // error report needs the raw text.
            bodyText = response.bodyAsText()
            val base = response.body<BaseResponse<PostValidateRecipientMobileNoResponse>>()
            handleBaseResponse<PostValidateRecipientMobileNoResponse>(base, response, bodyText, path, requestLog)

        } catch (throwable: Exception) {
            when (throwable) {
                is ResponseException -> ErrorHandler.handleResponseException(throwable, path, requestLog, bodyText)
                is HttpRequestTimeoutException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    null,
                    "HttpRequestTimeout"
                )

                is JsonConvertException -> ErrorHandler.handleException(
                    throwable,
                    path,
                    requestLog,
                    bodyText,
                    "UnexpectedResponseError"
                )

                else -> ErrorHandler.handleException(throwable, path, requestLog, bodyText, "GeneralException")
            }
        }
    }

}

/**
 * Handles the standard [BaseResponse] envelope used by this backend.
 *
 * Decision logic (in order):
 * 1. Extract the response status from the body. If it is [ResponseStatus.Success] → [ApiResult.Success].
 *    If it is [ResponseStatus.Fail] → the failure is logged and [ApiResult.Fail] is returned.
 * 2. Otherwise, map the HTTP status code to an exception, log it and wrap it in
 *    [ApiResult.Error].
 *
 * @param base The deserialized [BaseResponse] from the raw HTTP body.
 * @param response The raw [HttpResponse] — needed to extract the HTTP status code.
 * @param bodyText The raw response body string — needed to extract the response status.
 * @param path The request path, used for logging.
 * @param requestLog The request details, used for logging.
 */
private fun <T> handleBaseResponse(
    base: BaseResponse<T>,
    response: HttpResponse,
    bodyText: String,
    path: String?,
    requestLog: String?
): ApiResult<BaseResponse<T>>  {
    // The status is read from the raw text, not from base. A body with no status yields null,
    // which matches neither value and falls through to the HTTP-status branch.
    val code = ResponseParser.extractStatus(bodyText)?.lowercase()
    when (code) {
        ResponseStatus.Success.value -> {
            return ApiResult.Success(base)
        }

        // In the server-fail branch, the log gets fixed placeholder strings in place of a code and
        // message, plus the request log as received and the Base64 body.
        ResponseStatus.Fail.value -> {
            logHttpError(
                path.orEmpty(),
                "Http error response",
                "Check the server response for error code",
                "Check the server response for message",
                requestLog.orEmpty(),
                bodyText.encodeBase64(),
                Exception("Server fail response")
            )
            // The deserialized envelope is returned rather than an exception, so callers can still
            // read what the server sent with the failure.
            return ApiResult.ApiResultError(base)
        }

        else -> {
            // This branch runs for any unrecognised status, even when the HTTP status itself is
            // successful, so the exception type depends only on the HTTP code.
            val status = response.status
            val error = ResponseParser.toException(status)
            // The log gets the status code and description together with the exception built from
            // that status.
            logHttpError(
                path.orEmpty(),
                ResponseParser.errorTitle(status),
                status.value.toString(),
                status.description,
                requestLog.orEmpty().encodeBase64(),
                bodyText.encodeBase64(),
                error
            )
            // Unlike the fail branch, this result carries only the exception and drops the parsed
            // envelope.
            return ApiResult.Error(error)
        }
    }
}
