/*
 * Runs a paged product search as a POST request and reports the outcome as ApiResult values on the
 * flow. The function emits Loading first. It then builds the request once to capture the endpoint
 * path and a Base64 copy of the body, sends it, and branches on the status read from the raw
 * response text. Each failure stage goes to a shared handler with whatever request and response
 * text was captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.ErrorHandler
import api.emitThrowable
import api.getResponseStatus
import api.handleErrorResponse
import api.handleFailure
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<List<ProductItem>>>>.productSearch(
    safeRequest: HttpClient,
    limit: Int,
    pageOffset: Int,
    body: SearchProductParams?
) {
    emit(ApiResult.Loading)
    // These start null and are filled as the call progresses, so a failure reports only what was
    // reached.
    var endpoint: String? = null
    var requestBody: String? = null
    var responseBody: String? = null
    try {
        val buildRequest: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            parameter("limit", limit)
            parameter("page_offset", pageOffset)
            url(ApiEndpoint.GetSearchResult.getProductSearch())
            setBody(body)
        }
        // Built once on its own so the endpoint and body can be reported if the call fails
        val requestBuilder = HttpRequestBuilder().apply(buildRequest)
        // Keeps only the part after "/rest/v2/". If the URL lacks that segment, index 1 throws and
        // is caught by the general Exception branch.
        endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        requestBody = requestBuilder.body.toString().encodeBase64()
        val response = safeRequest.request(buildRequest)
        // The text is read before deserializing, so it is still available for the
        // JsonConvertException report.
        responseBody = response.bodyAsText()
        val result = response.body<BaseResponse<List<ProductItem>>>()
        val status = getResponseStatus(responseBody)
        // Status is lowercased before matching, so ErrorCode codes must be lowercase. A null or
        // unknown status falls to handleFailure.
        when (status?.lowercase()) {
            ErrorCode.Success.code -> emit(ApiResult.Success(result))
            ErrorCode.EmptyResponse.code -> handleErrorResponse(
                result, endpoint, requestBody, responseBody
            )

            else -> handleFailure(response, endpoint, requestBody, responseBody)
        }
    } catch (ex: ResponseException) {
        ErrorHandler(ex, endpoint, requestBody, responseBody)
    } catch (ex: HttpRequestTimeoutException) {
        // A timeout means no response text exists, so null is passed in its place.
        emitThrowable(ex, endpoint, requestBody, null, "HttpRequestTimeout")
    } catch (ex: JsonConvertException) {
        emitThrowable(ex, endpoint, requestBody, responseBody, "UnexpectedResponseError")
    } catch (ex: Exception) {
        // Rethrown so coroutine cancellation keeps propagating instead of being emitted as a
        // general error.
        if (ex is CancellationException) throw ex
        emitThrowable(ex, endpoint, requestBody, responseBody, "GeneralException")
    }
}
