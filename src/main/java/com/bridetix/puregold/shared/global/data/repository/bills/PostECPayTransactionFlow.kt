/*
 * Sends the ECPay transaction parameters as a POST request and reports progress and outcome to a
 * flow collector as ApiResult values. The invoke operator first emits Loading. It then builds a
 * separate request only to record the endpoint path and a Base64 copy of the body, and posts the
 * same URL and body through the client. The error code read from the response text decides between
 * Success, the token-unauthorized handler and the generic response handler, and each caught
 * exception goes to ResponseErrorHandler with whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import api.endpoints.handleNetworkError
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostPreProcessPaymentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PostECPayTransactionFlow(private val safeRequest: HttpClient, private val body: PostECPayTransactionParams?) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>>,
    ) {
        // These are declared outside the try and start as null so each catch block can pass on
        // what was set before the throw; a failure during the post, for example, leaves
        // responseText null.
        var endPoint: String? = null
        var urlParams: String? = null
        var responseText: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // request details handed to the result and error handlers
            val request = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostECPayTransaction.url)
                setBody(this@PostECPayTransactionFlow.body)
            }

            // This keeps the path after "/rest/v2/", so "/api/rest/v2/bills/pay" gives
            // "bills/pay"; a path without that segment makes [1] throw, which lands in the general
            // Exception branch with endPoint still null.
            endPoint = request.url.encodedPath.split("/rest/v2/")[1]
            urlParams = request.body.toString().encodeBase64()

            val response = safeRequest.post {
                url(ApiEndpoint.PostECPayTransaction.url)
                setBody(this@PostECPayTransactionFlow.body)
            }
            responseText = response.bodyAsText()

            // Deserialization runs before the error code is checked, so a body that does not fit
            // this type fails here even on error responses, and responseText is already set for
            // that handler.
            val responseBody = response.body<BaseResponse<PostPreProcessPaymentResponse>>()

            // Lowercasing makes the match against the ErrorCode values case-insensitive, and a
            // missing code falls through to the else branch.
            when (ResponseErrorHandler.getErrorCode(responseText)?.lowercase()) {
                ErrorCode.Success.next -> collector.emit(ApiResult.Success(responseBody))
                ErrorCode.TokenUnauthorized.next -> ResponseErrorHandler.handleTokenUnauthorized(
                    collector,
                    responseBody,
                    endPoint,
                    urlParams,
                    responseText,
                )
                else -> ResponseErrorHandler.handleResponseException(
                    collector,
                    response,
                    endPoint,
                    urlParams,
                    responseText,
                )
            }
        } catch (ex: ResponseException) {
            ResponseErrorHandler.handleNetworkError<BaseResponse<PostPreProcessPaymentResponse>>(
                collector, ex, endPoint, urlParams, responseText
            )
        } catch (ex: HttpRequestTimeoutException) {
            // Null is passed for the response text on a timeout, even if some text was read.
            ResponseErrorHandler.handleGeneralError<BaseResponse<PostPreProcessPaymentResponse>>(
                collector, ex, endPoint, urlParams, null, "HttpRequestTimeout"
            )
        } catch (ex: JsonConvertException) {
            ResponseErrorHandler.handleGeneralError<BaseResponse<PostPreProcessPaymentResponse>>(
                collector, ex, endPoint, urlParams, responseText, "UnexpectedResponseError"
            )
        } catch (ex: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as a GeneralException.
            if (ex is CancellationException) throw ex
            ResponseErrorHandler.handleGeneralError<BaseResponse<PostPreProcessPaymentResponse>>(
                collector, ex, endPoint, urlParams, responseText, "GeneralException"
            )
        }
    }
}
