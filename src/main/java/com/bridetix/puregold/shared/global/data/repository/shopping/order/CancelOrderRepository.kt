/*
 * Sends a cancel-order POST and reports its progress through the flow collector this extends:
 * Loading first, then Success or a hand-off to ResponseErrorHandler. Before sending, it records
 * the endpoint path and a Base64 copy of the request body, so every handler gets whatever is known
 * at the time of failure. The outcome depends on the status code read from the response text, not
 * on the HTTP status, and each exception type goes to its own handler.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.http.encodedPath
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.cancelOrder(
    safeRequest: HttpClient,
    body: CancelOrderParams
) {
    // Filled in step by step, so the error handlers get whatever is known at the time of failure
    var executedUrl: String? = null
    var requestedUrlB64: String? = null
    var responseMsg: String? = null

    try {
        emit(ApiResult.Loading) // Emit loading state

        // The same lambda configures both the local builder used for logging and the real request,
        // so the recorded URL and body match what is sent.
        val urlConfig: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url(ApiEndpoint.CancelOrder.path)
            setBody(body)
        }

        // Only the part of the path after "/rest/v2/" is kept; a path without that segment makes
        // the [1] index throw, which the general Exception branch handles.
        val requestBuilder = HttpRequestBuilder().apply(urlConfig)
        // URL Executed
        executedUrl = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
        // Request body, Base64-encoded
        requestedUrlB64 = requestBuilder.body.toString().encodeBase64()

        val httpResponse = safeRequest.prepareRequest(urlConfig).execute()
        // Response Message
        responseMsg = httpResponse.bodyAsText()

        // The raw text is read first so it is already in responseMsg if this deserialization
        // throws JsonConvertException.
        val response = httpResponse.body<BaseResponse<Unit>>()
        // Status code read from the raw response text
        val errorCode = ResponseErrorHandler.extractStatusCode(responseMsg)?.lowercase()

        // The extracted code is lowercased before matching; a null code, meaning none was found,
        // falls through to the else branch.
        when (errorCode) {
            ErrorCode.SuccessResponse.code -> {
                emit(ApiResult.Success(response))
            }

            ErrorCode.TokenInvalid.code -> {
                ResponseErrorHandler.handleErrorResponse(this, response, executedUrl, requestedUrlB64, responseMsg)
            }

            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(this, httpResponse, executedUrl, requestedUrlB64, responseMsg)
            }
        }

    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, executedUrl, requestedUrlB64, responseMsg)
    } catch (e: HttpRequestTimeoutException) {
        // No response text is passed for a timeout.
        ResponseErrorHandler.handleException(this, e, executedUrl, requestedUrlB64, null, errorType = "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, executedUrl, requestedUrlB64, responseMsg, errorType = "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of being emitted as a
        // GeneralException error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, executedUrl, requestedUrlB64, responseMsg, errorType = "GeneralException")
    }
}
