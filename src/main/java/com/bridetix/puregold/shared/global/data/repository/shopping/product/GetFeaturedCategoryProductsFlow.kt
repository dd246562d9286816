/*
 * Runs one POST request for featured-category products as a cold Flow that emits Loading and then
 * either a Success holding the parsed response or control passes to the shared error handlers. A
 * separate request builder is filled first only to record the endpoint path and a Base64 copy of
 * the body for those handlers. The real request is then prepared again with the same method, URL
 * and body. The response text is read before parsing so error handling can include it.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.extractErrorCode
import api.endpoints.handleErrorOther
import api.endpoints.handleFailureResponse
import api.endpoints.handleGeneralError
import api.endpoints.handleResponseError
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryProductParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.GetFeaturedCategoryProductsResponse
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each invoke call starts a new request with the same client and body; a null body is passed to
 * setBody as it is.
 */
class GetFeaturedCategoryProductsFlow(
    val client: HttpClient,
    private val body: GetFeaturedCategoryProductParams?,
) {
    operator fun invoke(): Flow<ApiResult<BaseResponse<GetFeaturedCategoryProductsResponse>>> = flow {
        // These start null and are filled step by step, so a handler in a catch gets only what was
        // captured before the failure.
        var endpoint: String? = null
        var requestBody: String? = null
        var rawResponse: String? = null

        try {
            emit(ApiResult.Loading)

            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetFeaturedCategoryProducts.path)
                setBody(this@GetFeaturedCategoryProductsFlow.body)
            }

            // Path relative to the REST API root
            endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
            // The first builder is never sent; its path and encoded body exist only for the error
            // handlers.
            requestBody = requestBuilder.body.toString().encodeBase64()

            val statement = client.prepareRequest {
                method = HttpMethod.Post
                url(ApiEndpoint.GetFeaturedCategoryProducts.path)
                setBody(this@GetFeaturedCategoryProductsFlow.body)
            }

            val response = statement.execute()

            // Reading the text first keeps rawResponse set even when the typed parse below throws
            // JsonConvertException.
            rawResponse = response.bodyAsText()
            val json = response.body<BaseResponse<GetFeaturedCategoryProductsResponse>>()
            val extractedErrorCode = extractErrorCode(rawResponse)

            // The extracted code is lowercased before matching; any other value goes to
            // handleErrorOther with the whole response.
            when (extractedErrorCode?.lowercase()) {
                ErrorCode.Success.code() -> emit(ApiResult.Success(json))
                ErrorCode.Failure.code() -> handleFailureResponse(json, endpoint, requestBody, rawResponse)
                else -> handleErrorOther(response, endpoint, requestBody, rawResponse)
            }

        } catch (e: ResponseException) {
            handleResponseError(e, endpoint, requestBody, rawResponse)
        } catch (e: HttpRequestTimeoutException) {
            // The raw response is passed as null here.
            handleGeneralError(e, endpoint, requestBody, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            handleGeneralError(e, endpoint, requestBody, rawResponse, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops and is not reported as a
            // general error.
            if (e is CancellationException) throw e
            // This catch-all must stay last.
            handleGeneralError(e, endpoint, requestBody, rawResponse, "GeneralException")
        }
    }
}
