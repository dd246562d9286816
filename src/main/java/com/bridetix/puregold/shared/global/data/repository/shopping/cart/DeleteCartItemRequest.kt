/*
 * Sends a POST to the cart-item deletion endpoint and reports progress and outcome as ApiResult
 * values emitted into a flow collector. The invoke operator first emits Loading, then derives a
 * path label and a Base64 form of the request body. It then performs the call and routes the raw
 * body's status to the success, failure or unexpected-response handling. The labels and the
 * captured body text are shared with every catch branch, so each error report carries whatever had
 * been gathered before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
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
import network.ApiStatus
import api.endpoints.ApiResult
import network.extractStatus
import network.handleException
import network.handleFailureResponse
import network.handleResponseException
import network.handleUnexpectedResponse

class DeleteCartItemRequest(
    private val safeRequest: HttpClient,
    private val body: DeleteCartItemParams?
) {
    /**
     * As an extension on FlowCollector, this runs inside a flow builder and delivers results only
     * through emit or the handler functions, never as a return value.
     */
    suspend operator fun FlowCollector<ApiResult<BaseResponse<Unit>>>.invoke() {
        // These are declared outside the try and stay null until assigned, so each catch reports
        // only what was known when the exception was thrown.
        var requestPath: String? = null
        var requestUrl: String? = null
        var responseBody: String? = null
        try {
            emit(ApiResult.Loading)
            // A separate builder with the same setup is only used to describe the request
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.DeleteCartItem.url)
                setBody(this@DeleteCartItemRequest.body)
            }
            // This keeps the text after the first "/rest/v2/", so "/x/rest/v2/cart/delete" gives
            // "cart/delete". If that segment is absent, index 1 is out of range and the general
            // catch handles the exception.
            requestPath = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
            // This holds a Base64 encoding of the body's string form, not a URL.
            requestUrl = requestBuilder.body.toString().encodeBase64()

            val response = safeRequest.request {
                method = HttpMethod.Post
                url(ApiEndpoint.DeleteCartItem.url)
                setBody(this@DeleteCartItemRequest.body)
            }
            // The body is read as text before deserializing, so a JsonConvertException from the
            // next line still has the raw body to report.
            val bodyText = response.bodyAsText()
            responseBody = bodyText
            val baseResponse = response.body<BaseResponse<Unit>>()

            // The status found in the raw body decides how the response is handled
            val code = extractStatus(bodyText)
                ?.lowercase()

            // Any other status, including null when none is found, goes to the unexpected-response
            // handler.
            when (code) {
                ApiStatus.Success.value -> {
                    emit(ApiResult.Success(baseResponse))
                }
                ApiStatus.Failure.value -> {
                    handleFailureResponse(
                        this,
                        baseResponse,
                        requestPath,
                        requestUrl,
                        bodyText
                    )
                }
                else -> {
                    handleUnexpectedResponse(
                        this,
                        response,
                        requestPath,
                        requestUrl,
                        bodyText
                    )
                }
            }
        } catch (responseException: ResponseException) {
            handleResponseException(
                this,
                responseException,
                requestPath,
                requestUrl,
                responseBody
            )
        } catch (timeoutException: HttpRequestTimeoutException) {
            // The body is passed as null because it is never captured when a timeout occurs.
            handleException(
                this,
                timeoutException,
                requestPath,
                requestUrl,
                null,
                "HttpRequestTimeout"
            )
        } catch (serializationException: JsonConvertException) {
            handleException(
                this,
                serializationException,
                requestPath,
                requestUrl,
                responseBody,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // This is rethrown so coroutine cancellation propagates instead of being reported as a
            // general error.
            if (e is CancellationException) throw e
            handleException(
                this,
                e,
                requestPath,
                requestUrl,
                responseBody,
                "GeneralException"
            )
        }
    }
}
