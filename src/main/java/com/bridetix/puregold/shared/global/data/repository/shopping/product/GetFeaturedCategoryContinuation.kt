/*
 * Sends the featured-category request and emits its outcome into a flow: Loading first, then
 * either a success result or an error reported through the shared handlers. The endpoint path, a
 * Base64 copy of the request body and the raw response text are captured as the call progresses.
 * Each exception handler passes along whichever of these were set before the failure. After a
 * response is parsed, handleBody chooses the result from the error code found in the raw response
 * text.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.handleError
import api.handleErrorOther
import api.handleErrorResponse
import api.handleResponseError
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import io.ktor.client.HttpClient
import io.ktor.util.encodeBase64
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<List<GetFeaturedCategoryResponse>>>>.GetFeaturedCategoryContinuation(
    safeRequest: HttpClient,
    params: GetFeaturedCategoryParams
) {
    // These start null so a failure at any step still reports whatever was captured before it.
    var endPoint: String? = null
    var requestBody: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)
        // Built once up front so the endpoint and body are known for error reporting
        val request = HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Post
            url(ApiEndpoint.GetFeaturedCategories.path)
            setBody(params)
        }
        // Keeps only the part of the built URL after "/rest/v2/", so "host/rest/v2/a/b" yields
        // "a/b".
        endPoint = request.url.buildString().split("/rest/v2/")[1]
        requestBody = request.body.toString().encodeBase64()
        val output = safeRequest.request {
            method = io.ktor.http.HttpMethod.Post
            url(ApiEndpoint.GetFeaturedCategories.path)
            setBody(params)
        }

        // Read before deserializing, so a JsonConvertException can still report the raw text.
        responseText = output.bodyAsText()

        val body =
            output.body<BaseResponse<List<GetFeaturedCategoryResponse>>>()

        handleBody(body, output, endPoint, requestBody, responseText)
    } catch (e: ResponseException) {
        handleResponseError(e, endPoint, requestBody, responseText)
    } catch (e: HttpRequestTimeoutException) {
        // A timeout is reported without response text.
        handleError(e, endPoint, requestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        handleError(e, endPoint, requestBody, responseText, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Cancellation is rethrown so the collecting coroutine stops instead of receiving an error
        // result.
        if (e is CancellationException) throw e
        handleError(e, endPoint, requestBody, responseText, "GeneralException")
    }
}

private suspend fun FlowCollector<ApiResult<BaseResponse<List<GetFeaturedCategoryResponse>>>>.handleBody(
    response: BaseResponse<List<GetFeaturedCategoryResponse>>,
    httpResponse: HttpResponse,
    endPoint: String?,
    requestBody: String?,
    responseText: String?
) {
    // The code is read from the raw text, not the parsed body, and lowercased before matching; a
    // null code falls to the else branch.
    val code =
        getErrorCode(responseText)?.lowercase()
    when (code) {
        ErrorCode.Success.value -> {
            emit(ApiResult.Success(response))
        }

        ErrorCode.Failure.value -> {
            handleErrorResponse(response, endPoint, requestBody, responseText)
        }

        else -> handleErrorOther(httpResponse, endPoint, requestBody, responseText)
    }
}
