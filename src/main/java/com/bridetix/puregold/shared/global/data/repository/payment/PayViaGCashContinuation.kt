/*
 * Sends a payment POST request through the shared HTTP client and reports the outcome to the flow
 * collector. It emits a loading state first, then either a success or a call to the shared error
 * handler. Each handler call receives the endpoint suffix, a Base64 copy of the request body and
 * the raw response text. These three values start as null and are filled in order, so a failure
 * reports only what was captured before it.
 */
package com.bridetix.puregold.shared.global.data.repository.payment

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.ResponseCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaGCashParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.PayViaGCashResponse
import io.ktor.client.HttpClient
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
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<PayViaGCashResponse>>>.payViaGCash(
    client: HttpClient,
    body: PayViaGCashParams
) {
    emit(ApiResult.Loading)
    var endpoint: String? = null
    var parameters: String? = null
    var bodyAsText: String? = null
    try {
        // A separate builder captures the endpoint and the encoded body for error reports
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Post
        requestBuilder.url(ApiEndpoint.PayViaGCash.path)
        requestBuilder.setBody(body)
        // Keeps the URL text after "/rest/v2/", so a URL ending in "/rest/v2/pay/gcash" gives
        // "pay/gcash".
        endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        parameters = requestBuilder.body.toString().encodeBase64()

        val statement = client.prepareRequest {
            method = HttpMethod.Post
            url(ApiEndpoint.PayViaGCash.path)
            setBody(body)
        }.execute()

        // The raw text is read before decoding, so a JsonConvertException at the next line still
        // reports it.
        bodyAsText = statement.bodyAsText()
        val response = statement.body<BaseResponse<PayViaGCashResponse>>()
        // The status is lowercased before it is matched, and a missing or unrecognised status goes
        // to the unexpected-response branch.
        when (ResponseErrorHandler.extractStatus(bodyAsText)?.lowercase()) {
            ResponseCode.Success.code -> emit(ApiResult.Success(response))
            ResponseCode.Error.code -> ResponseErrorHandler.handleErrorResponse(this, response, endpoint, parameters, bodyAsText)
            else -> ResponseErrorHandler.handleUnexpectedResponse(this, statement, endpoint, parameters, bodyAsText)
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, endpoint, parameters, bodyAsText)
    } catch (e: HttpRequestTimeoutException) {
        // Passes null instead of the body, because a timeout means no response text was read.
        ResponseErrorHandler.handleException(this, e, endpoint, parameters, null, errorType = "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, endpoint, parameters, bodyAsText, errorType = "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrows cancellation so that a cancelled coroutine stops rather than emitting an error
        // result.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, endpoint, parameters, bodyAsText, errorType = "GeneralException")
    }
}
