/*
 * Sends the checkout POST request inside a flow, emitting Loading first and then passing the
 * result to the shared api.endpoints handlers. A separate request builder supplies the relative
 * path and an encoded body for diagnostics before the real request goes out with the same method
 * and URL. The error code in the response text chooses the success, failure or unknown branch, and
 * each exception type goes to its own handler.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import io.ktor.util.encodeBase64

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.extractErrorCode
import api.endpoints.handleError
import api.endpoints.handleErrorResponse
import api.endpoints.handleResponseException
import api.endpoints.handleUnknownError

internal suspend inline fun FlowCollector<ApiResult<BaseResponse<CheckoutItemCartResponse>>>.emitCheckoutItemCart(
    client: HttpClient
) {
    // Declared outside the try so each catch can pass whatever was captured before the failure,
    // and null for any step not reached.
    var path: String? = null
    var raw: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)

        // Built separately only to capture the path and body passed to the error handlers
        val prepare = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.Checkout.path)
        }
        // If the URL has no "/rest/v2/", index 1 is out of range and the general catch reports it.
        path = prepare.url.buildString().split("/rest/v2/")[1]
        raw  = prepare.body.toString().encodeBase64()

        val response: HttpResponse = client.request {
            method = HttpMethod.Post
            url(ApiEndpoint.Checkout.path)
        }
        responseText = response.bodyAsText()

        // Decoding happens before the code check, so a body that does not fit this type raises
        // JsonConvertException on failure responses too, with responseText already set.
        val body: BaseResponse<CheckoutItemCartResponse> =
            response.body()

        // A missing code gives null, which falls to the else branch.
        when (extractErrorCode(responseText)
            ?.lowercase()) {

            ErrorCode.Success.code -> {
                emit(ApiResult.Success(body))
            }

            ErrorCode.Failure.code -> {
                handleErrorResponse(
                    this, body, path, raw, responseText
                )
            }

            else -> {
                handleUnknownError(
                    this, response, path, raw, responseText
                )
            }
        }
    } catch (e: ResponseException) {
        handleResponseException(
            this, e, path, raw, responseText
        )
    } catch (e: HttpRequestTimeoutException) {
        handleError(
            this, e, path, raw, null, "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        handleError(
            this, e, path, raw, responseText, "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being reported as an error.
        if (e is CancellationException) throw e
        handleError(
            this, e, path, raw, responseText, "GeneralException"
        )
    }
}
