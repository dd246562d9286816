/*
 * Sends a PUT request with the given params to the delete-account endpoint and reports progress
 * and outcome as ApiResult values emitted into a caller-supplied FlowCollector. Loading is emitted
 * first. The response is then read as text and decoded into BaseResponse<Unit>, and the error code
 * inside the body, not the HTTP status, chooses success, failure or unknown handling in
 * ResponseErrorHandler. The path, encoded body and response text captured along the way go to each
 * error handler.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.account.PutRequestDeleteAccountParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PutDeleteAccountRequest(
    private val safeRequest: HttpClient,
    private val body: PutRequestDeleteAccountParams?,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<ApiResult<BaseResponse<Unit>>>) {
        // These start as null so a catch block passes along only what was captured before the
        // failure, e.g. a timeout during execute still has the path and encoded body but no
        // response text.
        var responsePath: String? = null
        var requestUrl: String? = null
        var responseBodyText: String? = null

        try {
            // Emit Loading state
            flowCollector.emit(ApiResult.Loading)

            // Build the HTTP request
            val request = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                url(ApiEndpoint.PutRequestDeleteAccount.path)
                setBody(this@PutDeleteAccountRequest.body)
            }

            // Extract request details for error reporting
            responsePath = request.url.buildString().split("/rest/v2/")[1]
            // Despite its name, this holds the Base64 of the request body's string form, not a
            // URL.
            requestUrl = (request.body.toString()).encodeBase64()

            // Build the request and execute it
            val finalRequest = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                url(ApiEndpoint.PutRequestDeleteAccount.path)
                setBody(this@PutDeleteAccountRequest.body)
            }

            // The request is built a second time with the same method, endpoint and body, and only
            // this copy is sent.
            val response = HttpStatement(finalRequest, safeRequest).execute()
            // The raw text is kept because it drives the error-code lookup and is attached to
            // failure reports; the typed decode below can throw JsonConvertException, which is
            // caught with this text.
            responseBodyText = response.bodyAsText()
            val responseBody = response.body<BaseResponse<Unit>>()

            // Dispatch on the status code carried in the response body
            when (ResponseErrorHandler.errorCode(responseBodyText)?.lowercase()) {
                // The extracted code is lowercased before comparison, so a mixed-case code in the
                // body still matches.
                ErrorCode.Success.code -> flowCollector.emit(ApiResult.Success(responseBody))
                ErrorCode.Failure.code -> ResponseErrorHandler.handleErrorResponse(flowCollector, responseBody, responsePath, requestUrl, responseBodyText)
                else -> ResponseErrorHandler.handleUnknownError(flowCollector, response, responsePath, requestUrl, responseBodyText)
            }
        } catch (exception: ResponseException) {
            ResponseErrorHandler.handleResponseException(flowCollector, exception, responsePath, requestUrl, responseBodyText)
        } catch (exception: HttpRequestTimeoutException) {
            ResponseErrorHandler.handleException(flowCollector, exception, responsePath, requestUrl, null, "HttpRequestTimeout")
        } catch (exception: JsonConvertException) {
            ResponseErrorHandler.handleException(flowCollector, exception, responsePath, requestUrl, responseBodyText, "UnexpectedResponseError")
        } catch (exception: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // reported as a GeneralException.
            if (exception is CancellationException) throw exception
            ResponseErrorHandler.handleException(flowCollector, exception, responsePath, requestUrl, responseBodyText, "GeneralException")
        }
    }
}
