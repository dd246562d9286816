/*
 * Sends a POST to the bills-category endpoint and reports the outcome into a FlowCollector as
 * ApiResult values: Loading first, then Success or an error built by ResponseErrorHandler. The
 * path suffix, a Base64 string and the raw response text are captured step by step, so each
 * failure branch passes whatever was gathered before it failed. The error code read from the raw
 * JSON picks the branch, and exceptions are mapped by type to a label.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ErrorCode
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsCategoryResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class BillsCategoryRequestFlow(
    private val safeRequest: HttpClient,
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<List<GetBillsCategoryResponse>>>>) {
        // These are declared outside the try so the catch blocks can read them; each stays null if
        // the failure happened before it was assigned.
        var url: String? = null
        var baseUrl: String? = null
        var jsonString: String? = null

        try {
            collector.emit(ApiResult.Loading)

            val baseInfo = HttpMethod.Post
            val baseInfoEndpoint = ApiEndpoint.GetBillsCategory

            // Build the request once to read its path and body for error reporting
            val builder = HttpRequestBuilder().also {
                it.method = baseInfo
                it.url(baseInfoEndpoint.path)
                // Keeps only the part of the path after "/rest/v2/"; if the path lacks that
                // segment, index 1 does not exist and the exception falls to the general catch.
                baseUrl = it.url.encodedPath.split("/rest/v2/")[1]
            }
            // Base64 of the string form of this builder's body, which is never set here; it is
            // only forwarded to the error handlers under the name url.
            url = builder.body.toString().encodeBase64()

            // Execute HTTP request
            val endpoint = HttpRequestBuilder().also {
                it.method = baseInfo
                it.url(baseInfoEndpoint.path)
            }
            val statement = HttpStatement(endpoint, safeRequest)
            val response: HttpResponse = statement.execute()
            // The raw text is kept both for reading the error code and for passing to every error
            // handler.
            jsonString = response.bodyAsText()

            // Parse response
            val baseResponse = response.call
                .body<BaseResponse<List<GetBillsCategoryResponse>>>()

            // Handle response based on error code
            when (ResponseErrorHandler.extractErrorCode(jsonString)?.lowercase()) {
                // The extracted code is lowercased before matching; a null code matches neither
                // case and goes to the unknown-code handler.
                ErrorCode.Success.code -> collector.emit(ApiResult.Success(baseResponse))
                ErrorCode.Failure.code -> ResponseErrorHandler.handleErrorResponse(
                    collector,
                    baseResponse,
                    baseUrl,
                    url,
                    jsonString
                )
                else -> ResponseErrorHandler.handleUnknownErrorCode(
                    collector,
                    response,
                    baseUrl,
                    url,
                    jsonString
                )
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                baseUrl,
                url,
                jsonString
            )
        } catch (e: HttpRequestTimeoutException) {
            // No response text is passed because a timeout can occur before any body arrives.
            ResponseErrorHandler.emitError(
                collector,
                e,
                baseUrl,
                url,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.emitError(
                collector,
                e,
                baseUrl,
                url,
                jsonString,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // emitted as a GeneralException error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.emitError(
                collector,
                e,
                baseUrl,
                url,
                jsonString,
                "GeneralException"
            )
        }
    }
}
