/*
 * Sends a wallet order payment POST through the given HttpClient and reports the outcome as a flow
 * of ApiResult. Collecting the flow first emits Loading, then builds the request once only to
 * record the endpoint segment and a Base64 form of the body, and then sends it. The raw reply text
 * is kept, and its parsed status decides between emitting Success and handing over to
 * ResponseErrorHandler. Caught exceptions also go to ResponseErrorHandler with whatever was
 * captured so far, while coroutine cancellation is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.payment

import api.endpoints.ApiResult
import api.endpoints.ApiEndpoint
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun walletOrderPaymentRequest(
    safeRequest: HttpClient,
    body: PWalletOrderPaymentParams?,
): Flow<ApiResult<BaseResponse<Unit>>> = flow {
    // These are declared outside the try so the catch blocks can report them; each stays null if
    // failure comes before it is set.
    var url: String? = null
    var path: String? = null
    var rawResponseText: String? = null
    try {
        emit(ApiResult.Loading)

        // Built separately to capture the endpoint and the encoded body for error reporting
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PWalletOrderPayment.path)
            setBody(body)
        }

        // Keeps only the text after "/rest/v2/"; if that segment is absent, the index throws and
        // the general catch reports it.
        url = requestBuilder.url.buildString().split("/rest/v2/")[1]
        path = requestBuilder.body.toString().encodeBase64()

        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.PWalletOrderPayment.path)
            setBody(body)
        }

        // Read before deserialising so a JsonConvertException can still report the reply text.
        rawResponseText = response.bodyAsText()
        val data = response.body<BaseResponse<Unit>>()

        // A status that is null or matches neither code falls to the else branch.
        when (ResponseErrorHandler.parseStatus(rawResponseText)?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(data))
            }

            ErrorCode.Failure.value -> {
                ResponseErrorHandler.handleFailedResponse(
                    this,
                    response = data,
                    url,
                    path,
                    rawResponseText
                )
            }

            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(
                    this,
                    response,
                    url,
                    path,
                    rawResponseText
                )
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            url,
            path,
            rawResponseText
        )
    } catch (e: HttpRequestTimeoutException) {
        // Passes null for the reply text because a timeout arrives before any response is read.
        ResponseErrorHandler.handleException(
            this,
            e,
            url,
            path,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            url,
            path,
            rawResponseText,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so cancelling the collector stops the flow instead of being reported as an
        // error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            url,
            path,
            rawResponseText,
            "GeneralException"
        )
    }
}
