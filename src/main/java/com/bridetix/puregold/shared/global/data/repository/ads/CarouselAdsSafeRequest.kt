/*
 * Fetches the carousel ads list with Ktor and reports the progress and outcome as ApiResult values
 * to a flow collector. invoke emits Loading, builds a request for the GetInboxAds endpoint, runs
 * it, keeps the raw response text and decodes the body. It then branches on the error code parsed
 * from that raw text. Success is emitted directly, while other codes and caught exceptions go to
 * ResponseErrorHandler with the captured path, encoded request body and response text.
 */
package com.bridetix.puregold.shared.global.data.repository.ads

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.http.encodedPath

class CarouselAdsSafeRequest(private val client: HttpClient) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<List<GetCarouselAdResponse>>>>) {
        // These are declared outside the try so each catch can pass on whatever was captured
        // before the failure; any not yet reached stays null.
        var url: String? = null
        var requestJson: String? = null
        var responseJson: String? = null

        try {
            collector.emit(ApiResult.Loading)
            val settings = ApiConfig

            // Separate builder, only used to derive the url path and the encoded request body
            val builder = HttpRequestBuilder()
            builder.url(settings.baseUrl)
            builder.url.encodedPath = ApiEndpoint.GetInboxAds.path

            url = builder.url.build().toString().split("/rest/v2/")[1]
            // No body is ever set on this builder, so this Base64-encodes the string form of its
            // default body for the handlers.
            requestJson = builder.body.toString().encodeBase64()

            val request = HttpRequestBuilder().apply {
                url(settings.baseUrl)
                this.url.encodedPath = ApiEndpoint.GetInboxAds.path
            }

            // No method is set on this request, so Ktor sends its default GET.
            val statement = HttpStatement(builder = request, client = client)
            val response = statement.execute()
            // The text is read before decoding, so a JsonConvertException on the next line still
            // reaches its handler with responseJson filled.
            responseJson = response.bodyAsText()
            val body = response.call.body<BaseResponse<List<GetCarouselAdResponse>>>()

            // The code is parsed from the raw text rather than from body, and it is lowercased
            // before being matched.
            when (ResponseErrorHandler.errorCodeOf(responseJson)?.lowercase()) {
                ErrorCode.Success.value -> {
                    collector.emit(ApiResult.Success(body))
                }
                ErrorCode.HandledSuccess.value -> {
                    ResponseErrorHandler.handleSuccessResponse(collector, body, url, requestJson, responseJson)
                }
                else -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector = collector,
                        response = response,
                        path = url,
                        decodedUrl = requestJson,
                        responseBody = responseJson
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, url, requestJson, responseJson)
        } catch (e: HttpRequestTimeoutException) {
            // No response was read after a timeout, so null is passed in place of the response
            // text.
            ResponseErrorHandler.handleException(collector, e, url, requestJson, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(collector, e, url, requestJson, responseJson, "UnexpectedResponseError")
        } catch (e: CancellationException) {
            // Rethrown so that the general Exception catch below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            ResponseErrorHandler.handleException(collector, e, url, requestJson, responseJson, "GeneralException")
        }
    }
}
