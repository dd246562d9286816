/*
 * Posts a sub-category request and reports progress and outcome through a flow collector: Loading
 * first, then either Success or a call to one of the shared error handlers. The route suffix, the
 * Base64 request body and the raw response text are filled in step by step. Each handler receives
 * them, so a failure carries whatever was captured before it happened.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import com.bridetix.puregold.shared.global.data.model.params.products.GetSubCategoryParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse
import io.ktor.client.HttpClient
import io.ktor.http.encodedPath
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import network.ServiceType
import network.handleException
import network.handleResponseException
import network.handleServiceError
import network.handleUnexpectedResponse
import network.serviceType

internal suspend inline fun FlowCollector<ApiResult<BaseResponse<List<GetSubCategoryResponse>>>>.subCategoryFetch(
    safeRequest: HttpClient,
    body: GetSubCategoryParams,
) {
    // Kept outside the try so the error handlers can report whatever was collected so far
    var type: String? = null
    var requestBody: String? = null
    var responseText: String? = null

    try {

        // Emitted before any request building, so collectors see Loading even if a later step
        // throws.
        emit(ApiResult.Loading)

        // Built separately only to read the API route and the encoded request body for error reporting
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        request.url(ApiEndpoint.GetSubCategory.url)
        request.setBody(body)

        // Keeps the encoded path after "/rest/v2/", e.g. "/rest/v2/products/sub" gives
        // "products/sub"; a path without that segment throws here and reaches the general handler
        // with type still null.
        type = request.url.encodedPath.split("/rest/v2/")[1]

        requestBody = request.body.toString().encodeBase64()


        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.GetSubCategory.url)
            setBody(body)
        }

        // Read before decoding, so a JsonConvertException from the next line can still report the
        // raw text.
        responseText = response.bodyAsText()

        // Decoding runs before the service type is checked, so a failure reply must also fit this
        // shape.
        val apiResponse = response.call.body<BaseResponse<List<GetSubCategoryResponse>>>()
        val serviceType = responseText.serviceType()

        // Lowercased before matching; a null service type falls to the unexpected-response branch.
        when (serviceType?.lowercase()) {
            ServiceType.Success.value -> emit(ApiResult.Success(apiResponse))
            ServiceType.Failure.value -> handleServiceError(
                apiResponse,
                type,
                requestBody,
                responseText,
            )

            else -> handleUnexpectedResponse(
                response,
                type,
                requestBody,
                responseText,
            )
        }

    } catch (e: ResponseException) {
        handleResponseException(e, type, requestBody, responseText)
    } catch (e: HttpRequestTimeoutException) {
        // No response text is passed, since none was received.
        handleException(
            e,
            type,
            requestBody,
            null,
            "HttpRequestTimeout",
        )
    } catch (e: JsonConvertException) {
        handleException(
            e,
            type,
            requestBody,
            responseText,
            "UnexpectedResponseError",
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation is not reported as a general error.
        if (e is CancellationException) throw e
        handleException(
            e,
            type,
            requestBody,
            responseText,
            "GeneralException",
        )
    }
}
