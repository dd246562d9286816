/*
 * Posts the suggested-items params to one endpoint and reports the outcome as a flow of ApiResult
 * values: Loading first, then a success, error-response, unexpected-response or exception result.
 * invoke builds a throwaway request to get a short path and a Base64 body for reporting, then
 * sends a second, identical request. It reads the raw text before decoding the body, and
 * emitResponse chooses the result from the status found in that text. The nullable locals let each
 * catch branch pass on whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.emitErrorResponse
import api.emitException
import api.emitResponseException
import api.emitUnexpectedResponse
import api.extractStatus
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetSuggestedItemsParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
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
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class GetSuggestedItemsFlow(
    private val safeRequest: HttpClient,
    private val params: GetSuggestedItemsParams?
) {
    suspend operator fun invoke(): Flow<ApiResult<BaseResponse<List<ProductItem>>>> = flow {
        // These start null and are filled in order, so a catch branch gets null for any value not
        // yet reached; for example, a failure inside the request leaves bodyText null.
        var path: String? = null
        var encodedBody: String? = null
        var bodyText: String? = null
        try {
            emit(ApiResult.Loading)
            // Built only to derive the logged path and encoded body; the request itself uses a fresh builder.
            val encodedRequest = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetSuggestedItems.url)
                setBody(params)
            }
            // Keeps only what follows "/rest/v2/", so ".../rest/v2/shop/items" gives "shop/items".
            path = encodedRequest.url.buildString().split("/rest/v2/")[1]
            // The string form of the builder's body is what gets Base64 encoded for the emit
            // helpers.
            encodedBody = encodedRequest.body.toString().encodeBase64()
            val response = safeRequest.request(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(ApiEndpoint.GetSuggestedItems.url)
                    setBody(params)
                }
            )
            // The text is read before decoding, so it can still be reported if decoding then
            // throws JsonConvertException.
            bodyText = response.bodyAsText()
            val responseBody = response.body<BaseResponse<List<ProductItem>>>()
            emitResponse(response, responseBody, path, encodedBody, bodyText)
        } catch (e: ResponseException) {
            emitResponseException(e, path, encodedBody, bodyText)
        } catch (e: HttpRequestTimeoutException) {
            // Body text is passed as null because a timeout leaves no response text to report.
            emitException(
                e,
                path,
                encodedBody,
                null,
                message = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            emitException(
                e,
                path,
                encodedBody,
                bodyText,
                message = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation stops the flow and is not
            // emitted as a GeneralException result.
            if (e is CancellationException) throw e
            emitException(
                e,
                path,
                encodedBody,
                bodyText,
                message = "GeneralException"
            )
        }
    }

    private suspend fun FlowCollector<ApiResult<BaseResponse<List<ProductItem>>>>.emitResponse(
        httpResponse: HttpResponse,
        response: BaseResponse<List<ProductItem>>,
        path: String?,
        encodedBody: String?,
        bodyText: String?
    ) {
        // The status is read from the raw text, not the decoded object, and lowercased before it
        // is matched against the ErrorCode codes.
        val status = extractStatus(bodyText)
        val pathStatus = status?.lowercase()
        when (pathStatus) {
            ErrorCode.Success.code -> emit(ApiResult.Success(response))
            ErrorCode.Failed.code -> {
                emitErrorResponse(response, path, encodedBody, bodyText)
            }
            else -> {
                emitUnexpectedResponse(httpResponse, path, encodedBody, bodyText)
            }
        }
    }
}
