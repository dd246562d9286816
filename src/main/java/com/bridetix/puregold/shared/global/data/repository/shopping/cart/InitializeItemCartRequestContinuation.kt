/*
 * Posts the cart-initialization parameters as a flow extension, emitting Loading first and then
 * either a success or an error outcome. Path, key and raw body text are declared before the try,
 * so each catch branch passes along whatever was gathered before the failure. The status read from
 * the body text, lowercased, decides the route to the shared error helpers.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.ResponseStatus
import api.emitClientRequestError
import api.emitException
import api.extractStatus
import api.handle422Error
import api.handleApiError
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.InitializeItemCartResponse
import io.ktor.client.HttpClient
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

suspend fun FlowCollector<ApiResult<BaseResponse<InitializeItemCartResponse>>>.initializeItemCartRequest(
    safeRequest: HttpClient,
    body: InitializeItemCartParams
) {
    // These stay null if a failure happens before they are assigned, and the catch branches
    // receive that null.
    var actualPath: String? = null
    var requestKey: String? = null
    var responseBody: String? = null

    try {
        emit(ApiResult.Loading)

        // This builder is never sent. It only supplies the URL and body for the path and key, so
        // its settings must match the real request below.
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.InitializeItemCart.path)
            setBody(body)
        }

        // Path relative to the REST root and a key derived from the request body
        actualPath = requestBuilder.url.buildString().split("/rest/v2/")[1]
        requestKey = requestBuilder.body.toString().encodeBase64()

        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.InitializeItemCart.path)
            setBody(body)
        }

        // The text is read before typed parsing, so a JsonConvertException from the next line
        // still reaches its catch with the raw body.
        responseBody = response.bodyAsText()
        val successResponse = response.body<BaseResponse<InitializeItemCartResponse>>()
        val status = extractStatus(responseBody)

        // A null status, or any value other than the two matched ones, falls to the else branch.
        when (status?.lowercase()) {
            ResponseStatus.Success.value -> emit(ApiResult.Success(successResponse))

            ResponseStatus.Error.value -> handle422Error(successResponse, actualPath, requestKey, responseBody)

            else -> handleApiError(response, actualPath, requestKey, responseBody)
        }
    } catch (e: ResponseException) {
        emitClientRequestError(e, actualPath, requestKey, responseBody)
    } catch (e: HttpRequestTimeoutException) {
        // A timeout gets null for the body, since no response text was received.
        emitException(e, actualPath, requestKey, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        emitException(e, actualPath, requestKey, responseBody, "UnexpectedResponseError")
    } catch (e: Exception) {
        // CancellationException is a subclass of Exception, so it is rethrown here to keep
        // coroutine cancellation from being reported as an API error.
        if (e is CancellationException) throw e
        emitException(e, actualPath, requestKey, responseBody, "GeneralException")
    }
}
