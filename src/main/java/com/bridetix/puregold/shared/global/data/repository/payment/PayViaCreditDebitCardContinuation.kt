/*
 * Sends a credit or debit card payment request as a POST and reports each stage to a flow
 * collector as an ApiResult: Loading first, then Success or an error outcome. The class holds the
 * HTTP client and payment parameters, and invoke does all the work. A copy of the request is built
 * first only to capture diagnostic values. These values, along with the raw response text, are
 * passed to ResponseErrorHandler on every failure path.
 */
package com.bridetix.puregold.shared.global.data.repository.payment

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaCreditDebitCardParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.card.PayViaCreditDebitCardResponse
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PayViaCreditDebitCardContinuation(
    private val safeRequest: HttpClient,
    private val body: PayViaCreditDebitCardParams
) {

    /**
     * Emits Loading before any network work, so collectors always see it first. Exceptions are
     * turned into emitted error results rather than thrown, except cancellation.
     */
    suspend fun invoke(collector: FlowCollector<ApiResult<BaseResponse<PayViaCreditDebitCardResponse>>>) {
        // These are declared outside the try so every catch block can report whatever was captured
        // before the failure. Any value still null was not reached.
        var urlPath: String? = null
        var fullUrl: String? = null
        var rawJson: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // This builder is never sent. It only supplies the path and body used in error
            // reports.
            val urlRequest = HttpRequestBuilder().apply {
                url(ApiEndpoint.PayViaCreditDebitCard.path)
                method = HttpMethod.Post

                setBody(this@PayViaCreditDebitCardContinuation.body)
            }

            // Endpoint path relative to the REST API root, used in error reports
            urlPath = urlRequest.url.encodedPath
                .split("/rest/v2/")[1]

            // Holds the Base64 encoding of the builder body's toString, despite the variable name.
            fullUrl = urlRequest.body.toString().encodeBase64()

            // The request actually sent repeats the builder's URL, method and body, so a change to
            // one must be made to both.
            val response = safeRequest.request {
                url(ApiEndpoint.PayViaCreditDebitCard.path)
                method = HttpMethod.Post

                setBody(this@PayViaCreditDebitCardContinuation.body)
            }

            // The raw text is captured before the typed decode, so a JsonConvertException can
            // still be reported with the payload.
            rawJson = response.bodyAsText()
            val result = response.body<BaseResponse<PayViaCreditDebitCardResponse>>()

            // The code is lowercased before matching. A missing code (null) goes to the else
            // branch.
            val errorCode = ResponseErrorHandler.extractErrorCode(rawJson)
            when (errorCode?.lowercase()) {
                ErrorCode.Success.value -> {
                    collector.emit(ApiResult.Success(result)); return
                }

                ErrorCode.Failure.value -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector,
                        result,
                        urlPath,
                        fullUrl,
                        rawJson
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnknownResponse(
                        collector,
                        response,
                        urlPath,
                        fullUrl,
                        rawJson
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                urlPath,
                fullUrl,
                rawJson
            )
        } catch (e: HttpRequestTimeoutException) {
            // No body was read when a timeout occurs, so null is passed instead of rawJson.
            ResponseErrorHandler.handleError(
                collector,
                e,
                urlPath,
                fullUrl,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleError(
                collector,
                e,
                urlPath,
                fullUrl,
                rawJson,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of emitting it as a
            // GeneralException.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleError(
                collector,
                e,
                urlPath,
                fullUrl,
                rawJson,
                "GeneralException"
            )
        }
    }
}
