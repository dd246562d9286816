/*
 * Fetches the shipping address list over HTTP and reports each stage to a flow collector: Loading
 * first, then Success or an error handled by ResponseErrorHandler. The invoke method builds a
 * request from ApiConfig's base URL and the endpoint path, executes it with the injected client,
 * keeps the raw body text and deserializes it. An error code read from the raw text selects the
 * outcome. The URL suffix, encoded body and raw text are captured as the call proceeds, so any
 * failure report carries whatever was known at that point.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import app.item.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class GetShippingAddressLambda(
    private val safeRequest: HttpClient
) {
    suspend operator fun invoke(
        responseResult: FlowCollector<ApiResult<BaseResponse<List<GetShippingAddressResponse>>>>
    ) {
        // Declared outside the try and nullable so each catch block can pass whatever was set
        // before the failure; a timeout during execute, for example, leaves rawResponseFromApi
        // null.
        var url: String? = null
        var playloads: String? = null
        var rawResponseFromApi: String? = null

        try {
            // Loading is emitted before any request work, so collectors see it even when building
            // the URL throws.
            responseResult.emit(ApiResult.Loading)

            val urlRequestBuilder = HttpRequestBuilder()
                .apply {
                    url(ApiConfig.baseUrl())
                    this.url(ApiEndpoint.GetShippingAddress.path)
                }

            // Path after the REST API root and the encoded request body, kept for error reports
            url = urlRequestBuilder.url.buildString().split("/rest/v2/")[1]
            playloads = (urlRequestBuilder.body.toString()).encodeBase64()

            // The request that is executed is built separately, with the same base URL and
            // endpoint path.
            val requestBuilder = HttpRequestBuilder()
                .apply {
                    url(ApiConfig.baseUrl())
                    this.url(ApiEndpoint.GetShippingAddress.path)
                }

            val response = HttpStatement(requestBuilder, safeRequest)
            val httpResponse: HttpResponse = response.execute()
            // The raw text is stored before body() runs, so a JsonConvertException from
            // deserialization still reports what the server sent.
            rawResponseFromApi = httpResponse.bodyAsText()

            val getShippingAddressResponse: BaseResponse<List<GetShippingAddressResponse>> =
                httpResponse.body()

            val errorCode = ResponseErrorHandler.getErrorCode(rawResponseFromApi)
            // Lowercasing with Locale.ROOT keeps locale rules such as Turkish dotless i from
            // changing the code. A match needs lowercase ErrorCode codes. A null code falls to the
            // else branch.
            when(errorCode?.lowercase(Locale.ROOT)) {
                ErrorCode.Failed.code -> {
                    ResponseErrorHandler.handleErrorResponse(
                        responseResult,
                        getShippingAddressResponse,
                        url,
                        playloads,
                        rawResponseFromApi
                    )
                }

                ErrorCode.Success.code -> {
                    responseResult.emit(ApiResult.Success(getShippingAddressResponse))
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(responseResult, httpResponse, url, playloads, rawResponseFromApi)
                }
            }
        } catch (e: ResponseException) {
            // ResponseException carries the HTTP response, so it goes to its own handler rather
            // than the generic one.
            ResponseErrorHandler.handleResponseException(responseResult, e, url, playloads, rawResponseFromApi)
        } catch (e: HttpRequestTimeoutException) {
            // The raw response is always passed as null here, whatever was read before the
            // timeout.
            ResponseErrorHandler.handleException(responseResult, e, url, playloads, null, errorType = "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(responseResult, e, url, playloads, rawResponseFromApi, errorType = "UnexpectedResponseError")
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being emitted as a
            // GeneralException error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(responseResult, e, url, playloads, rawResponseFromApi, errorType = "GeneralException")
        }
    }
}
