/*
 * Sends the ECPay pre-process transaction as a POST through the given HttpClient and reports the
 * outcome to a FlowCollector as ApiResult values. invoke emits Loading, then builds a throwaway
 * request to capture the path after "/rest/v2/" and a Base64 form of the body. It then sends the
 * real request, set up the same way by configureRequest. The raw response text picks the branch by
 * its status: success emits Success, while error and any other status go to ResponseErrorHandler.
 * Each exception type maps to a handler call that gets the path, request and response text
 * captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.util.encodeBase64

import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostPreProcessPaymentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiResult
import network.Endpoint
import api.endpoints.ResponseErrorHandler
import network.ResponseStatus

class PostECPayTransactionRequest(
    private val safeRequest: HttpClient,
    private val body: PostECPayTransactionParams,
) {
    /**
     * Loading is always emitted first; the remaining emissions come either from here (Success) or
     * from ResponseErrorHandler.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<PostPreProcessPaymentResponse>>>,
    ) {
        // Filled in as the request progresses so the error handlers get whatever is known
        var apiPath: String? = null
        var requestBody: String? = null
        var responseBody: String? = null
        try {
            collector.emit(ApiResult.Loading)

            // Built once on its own to read the path and body before the request is sent
            val requestBuilder = HttpRequestBuilder().apply { configureRequest() }

            apiPath =
                requestBuilder.url
                    .buildString()
                    .split("/rest/v2/")[1]

            // Base64 of the string form of the params object that configureRequest set as the
            // body.
            requestBody = requestBuilder.body.toString().encodeBase64()

            val httpResponse: HttpResponse =
                safeRequest.request {
                    // Runs the same setup on the client's own builder so the sent request matches
                    // the one inspected above.
                    configureRequest()
                }

            // Read before decoding so the raw text reaches the handlers even when decoding below
            // throws JsonConvertException.
            responseBody = httpResponse.bodyAsText()

            val response = httpResponse.body<BaseResponse<PostPreProcessPaymentResponse>>()

            // The lowercased status is compared with the ResponseStatus values; a null or
            // unrecognised status falls to the else branch.
            when (
                ResponseErrorHandler
                    .parseStatus(responseBody)
                    ?.lowercase()
            ) {
                ResponseStatus.Success.value -> {
                    collector.emit(ApiResult.Success(data = response))
                }
                ResponseStatus.Error.value -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector,
                        response,
                        apiPath,
                        requestBody,
                        responseBody,
                    )
                }
                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        collector,
                        httpResponse,
                        apiPath,
                        requestBody,
                        responseBody,
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                apiPath,
                requestBody,
                responseBody,
            )
        } catch (e: HttpRequestTimeoutException) {
            // Passes null for the response body and tags the failure "HttpRequestTimeout".
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiPath,
                requestBody,
                null,
                "HttpRequestTimeout",
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiPath,
                requestBody,
                responseBody,
                "UnexpectedResponseError",
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // GeneralException result.
            if (e is CancellationException) throw e
            // Catches everything else, including the split failure above.
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiPath,
                requestBody,
                responseBody,
                "GeneralException",
            )
        }
    }

    /**
     * Shared by both builders, so a change here alters both the captured path and body and the
     * request actually sent.
     */
    private fun HttpRequestBuilder.configureRequest() {
        method = HttpMethod.Post
        url(Endpoint.PostECPayPreProcessTransaction.url)
        // The qualifier selects the class's params, since a bare body here would resolve to the
        // builder's own body property.
        setBody(this@PostECPayTransactionRequest.body)
    }
}
