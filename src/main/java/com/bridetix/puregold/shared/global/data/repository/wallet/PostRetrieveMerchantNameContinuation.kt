/*
 * Posts the merchant-name lookup parameters to the merchant-details endpoint and reports the
 * outcome to a flow collector as ApiResult values. Each call emits Loading first, then routes the
 * decoded response or any caught exception to ResponseErrorHandler or a Success result. The
 * request path, the Base64 request body and the raw response text are kept in locals so every
 * failure branch can pass them on; each stays null if the failure happens before it is set.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import com.bridetix.puregold.shared.global.data.model.params.wallet.PostRetrieveMerchantNameParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostRetrieveMerchantNameResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ResponseStatus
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

class PostRetrieveMerchantNameContinuation(
    private val safeRequest: HttpClient,
    private val body: PostRetrieveMerchantNameParams,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<PostRetrieveMerchantNameResponse>>>) {
        var path: String? = null
        var encodedBody: String? = null
        var responseBody: String? = null
        try {
            collector.emit(ApiResult.Loading)

            // Request is built once on its own so its path and body can be handed to the result handlers
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetMerchantDetails.path)
                setBody(this@PostRetrieveMerchantNameContinuation.body)
            }
            // Keeps only the part of the URL after "/rest/v2/"; if that segment is missing, the
            // index throws and the general Exception branch reports it with path still null.
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Encodes the body object's toString text, not the serialized bytes that are sent.
            encodedBody = requestBuilder.body.toString().encodeBase64()

            val response = safeRequest.request {
                method = HttpMethod.Post
                url(ApiEndpoint.GetMerchantDetails.path)
                setBody(this@PostRetrieveMerchantNameContinuation.body)
            }

            // The raw text is read before decoding so the error handlers and the JSON failure
            // branch can include it.
            responseBody = response.bodyAsText()
            val data = response.call.body<BaseResponse<PostRetrieveMerchantNameResponse>>()

            // A null or unrecognised status code falls through to the unexpected-response branch.
            when (ResponseErrorHandler.getErrorCode(responseBody)?.lowercase()) {
                ResponseStatus.Success.value -> {
                    collector.emit(ApiResult.Success(data))
                }

                ResponseStatus.Error.value -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector, data, path, encodedBody, responseBody
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(collector, response, path, encodedBody, responseBody)
                }
            }

        } catch (e: ResponseException) {
            ResponseErrorHandler.emitResponseException(collector, e, path, encodedBody, responseBody)
        } catch (e: HttpRequestTimeoutException) {
            // No response arrived, so null is passed instead of the response text.
            ResponseErrorHandler.emitException(
                collector, e, path, encodedBody, null, title = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.emitException(
                collector, e, path, encodedBody, responseBody, title = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not emitted as an error
            // result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.emitException(
                collector, e, path, encodedBody, responseBody, title = "GeneralException"
            )
        }
    }
}
