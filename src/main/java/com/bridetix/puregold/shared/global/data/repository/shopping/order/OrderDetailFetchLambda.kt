/*
 * Fetches one order's details over HTTP with Ktor and turns the outcome into ApiResult values
 * emitted on a flow collector. invoke emits Loading first, then builds the GET request and derives
 * two context strings for error reports. It executes the request, reads the body as text and
 * parses it, then routes on the error code found in that text to success, failure or other-error
 * handling. Every exception is passed to ResponseErrorHandler with whatever context was captured
 * before the failure, except coroutine cancellation, which is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that requests the details of the order with [referenceNo] and emits
 * a loading state followed by either the parsed response or an error result.
 */
class OrderDetailFetchLambda(
    private val safeRequest: HttpClient,
    private val referenceNo: String
) : suspend (FlowCollector<ApiResult<BaseResponse<GetOrderDetailResponse>>>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<GetOrderDetailResponse>>>
    ) {
        // These are declared outside the try so the catch blocks can report them; each stays null
        // if the failure happens before it is assigned.
        var apiKey: String? = null
        var url: String? = null
        var body: String? = null

        try {
            collector.emit(ApiResult.Loading)

            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetOrderDetail.path)
                parameter("orderId", referenceNo)
            }

            // Part of the request URL after the API base path, reported with errors
            apiKey = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Holds the Base64 form of the builder body's string representation, passed to every
            // error handler as url.
            url = requestBuilder.body.toString().encodeBase64()

            // The request is sent with a separately built, identical builder
            val response: HttpResponse =
                HttpStatement(
                    builder = HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url(ApiEndpoint.GetOrderDetail.path)
                        parameter("orderId", referenceNo)
                    },
                    client = safeRequest
                ).execute()

            // The raw text is read before parsing so it is available for error-code extraction and
            // for the JsonConvertException branch if parsing fails.
            body = response.bodyAsText()
            val data = response.body<BaseResponse<GetOrderDetailResponse>>()

            // The extracted code is lowercased before being matched against ErrorCode values; a
            // null code falls through to the else branch.
            val bodyCode = ResponseErrorHandler.extractErrorCode(body)?.lowercase()

            when (bodyCode) {
                ErrorCode.Success.code -> {
                    collector.emit(ApiResult.Success(data))
                }

                ErrorCode.Failure.code -> {
                    // Failure receives the parsed data, while other codes receive the raw
                    // response.
                    ResponseErrorHandler.handleFailure(collector, data, apiKey, url, body)
                }

                else -> {
                    ResponseErrorHandler.handleOtherError(collector, response, apiKey, url, body)
                }
            }
        }
        catch (e: ResponseException) {
            ResponseErrorHandler.emitResponseError(
                collector,
                e.response,
                apiKey,
                url,
                body
            )
        }
        catch (e: HttpRequestTimeoutException) {
            // No body is passed because the timeout occurs before any response text is read.
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiKey,
                url,
                null,
                "HttpRequestTimeout"
            )
        }
        catch (e: JsonConvertException) {
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiKey,
                url,
                body,
                "UnexpectedResponseError"
            )
        }
        catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // emitted as a GeneralException result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiKey,
                url,
                body,
                "GeneralException"
            )
        }
    }
}
