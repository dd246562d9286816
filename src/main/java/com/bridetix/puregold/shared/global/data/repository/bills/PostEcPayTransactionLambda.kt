/*
 * Posts a bills-payment transaction to the PostECCashPWalletTransaction endpoint and reports the
 * outcome as ApiResult values on a flow collector. The class holds the HTTP client and an optional
 * parameter object, and invoking it on a collector emits Loading, sends the request, then emits
 * Success or passes control to ResponseErrorHandler. As the call moves along, it records the URL
 * tail, a Base64 form of the body and the raw response text. Each error path passes on whatever
 * had been recorded before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ErrorCode
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostBillsPaymentResponse
import io.ktor.client.HttpClient
import io.ktor.client.utils.EmptyContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PostEcPayTransactionLambda(
    private val safeRequest: HttpClient,
    private val body: PostECPayTransactionParams?
) {
    /**
     * The three nullable locals start as null and are filled in order, so a failure before a given
     * step leaves that value null in the error report.
     */
    suspend operator fun FlowCollector<ApiResult<BaseResponse<PostBillsPaymentResponse>>>.invoke() {
        var url: String? = null
        var curlCommand: String? = null
        var rawResponse: String? = null
        try {
            emit(ApiResult.Loading)

            /* Request info for error reports */
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostECCashPWalletTransaction.path)

                body.let {
                    // A null parameter object still sends a body, using EmptyContent in place of
                    // the params.
                    if (it == null) setBody(EmptyContent)
                    else setBody(it)
                }
            }
            // Keeps the part of the encoded path after "/rest/v2/"; if that segment is absent,
            // indexing [1] throws, the general Exception branch reports it, and url is still null.
            url = builder.url.encodedPath.split("/rest/v2/")[1]
            curlCommand = builder.body.toString().encodeBase64()

            /* Safe Api */
            val safeHttpStatement = HttpStatement(
                builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(ApiEndpoint.PostECCashPWalletTransaction.path)

                    body.let {
                        if (it == null) setBody(EmptyContent)
                        else setBody(it)
                    }
                },
                client = safeRequest
            )

            /* Initiate Request */
            val response = safeHttpStatement.execute()
            // Read as text before decoding so that a JsonConvertException from the next line is
            // reported with the raw body attached.
            rawResponse = response.bodyAsText()
            val responseBody = response.body<BaseResponse<PostBillsPaymentResponse>>()

            /* Process HttpResponse */
            when (ResponseErrorHandler.extractErrorCode(rawResponse)?.lowercase()) {
                ErrorCode.Success.code -> {
                    emit(ApiResult.Success(responseBody))
                }

                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.handleErrorResponse(
                        this, responseBody,
                        url,
                        curlCommand,
                        rawResponse
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        this, response,
                        url,
                        curlCommand,
                        rawResponse
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(this, e, url, curlCommand, rawResponse)
        } catch (e: HttpRequestTimeoutException) {
            // No response body exists on a timeout, so the raw response is passed as null.
            ResponseErrorHandler.handleException(
                this, e,
                "HttpRequestTimeout",
                url,
                curlCommand,
                null
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                this, e,
                "UnexpectedResponseError",
                url,
                curlCommand,
                rawResponse
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // GeneralException.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                this, e,
                "GeneralException",
                url,
                curlCommand,
                rawResponse
            )
        }
    }
}
