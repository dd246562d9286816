/*
 * Sends a cart item update as a POST request and reports the outcome to the flow collector as
 * ApiResult values, with Loading always first and then Success or whatever the network handlers
 * emit. The endpoint path, an encoded copy of the request body and the raw response text are
 * recorded as they become known. Every failure branch passes these on, so each error is reported
 * with as much context as had been gathered.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import network.extractStatus
import network.handleErrorResponse
import network.handleException
import network.handleResponseException
import network.handleUnexpectedResponse

suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.updateCartItem(
    safeRequest: HttpClient,
    body: UpdateCartItemParams
) {
    // Filled in step by step, so the error handlers get whatever is already known
    var path: String? = null
    var apiUrl: String? = null
    var rawResponse: String? = null

    try {
        emit(ApiResult.Loading)

        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.UpdateCartItem.path)
            setBody(body)
        }

        // Keeps only the part after "/rest/v2/", so "/rest/v2/cart/update" becomes "cart/update".
        // If the path lacks that segment, indexing fails and the generic catch reports
        // "GeneralException".
        path = builder.url.encodedPath.split("/rest/v2/")[1]

        // Used only as context for the error handlers.
        apiUrl = builder.body.toString().encodeBase64()

        // Builds the request again with the same settings rather than sending the builder above.
        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.UpdateCartItem.path)
            setBody(body)
        }

        // Read before parsing so the JsonConvertException branch still has the raw text.
        rawResponse = response.bodyAsText()
        val parsedBody = response.body<BaseResponse<Unit>>()

        // A missing or unrecognised status falls through to the unexpected-response handler.
        when (extractStatus(rawResponse)?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(parsedBody))
            }

            ErrorCode.Failure.value -> {
                handleErrorResponse(parsedBody, path, apiUrl, rawResponse)
            }

            else -> {
                handleUnexpectedResponse(response, path, apiUrl, rawResponse)
            }
        }
    } catch (e: ResponseException) {
        handleResponseException(e, path, apiUrl, rawResponse)
    } catch (e: HttpRequestTimeoutException) {
        // No raw response exists yet after a timeout.
        handleException(e, path, apiUrl, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        handleException(e, path, apiUrl, rawResponse, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation is not reported as an API error.
        if (e is CancellationException) throw e
        handleException(e, path, apiUrl, rawResponse, "GeneralException")
    }
}
