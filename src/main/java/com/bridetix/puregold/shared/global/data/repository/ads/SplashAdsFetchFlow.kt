/*
 * Fetches the splash ads as a flow extension: it emits Loading, sends one GET to the splash-ads
 * endpoint, and then emits either Success or exactly one error result. The endpoint label, request
 * id and raw body are filled in as the steps run. The catch handlers use whatever values were set
 * before a throw, and any not yet set stay null.
 */
package com.bridetix.puregold.shared.global.data.repository.ads

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.emitError
import api.endpoints.emitErrorResponse
import api.endpoints.emitFailure
import api.endpoints.emitResponseError
import api.endpoints.errorCodeOf
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.SplashAdsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.encodedPath
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class SplashAdsFetchFlow(private val safeRequest: HttpClient) {
    suspend operator fun FlowCollector<ApiResult<BaseResponse<SplashAdsResponse>>>.invoke() {

        var endpointStr: String? = null
        var reqId: String? = null
        var rawJson: String? = null

        try {
            emit(ApiResult.Loading)
            val settings = ApiConfig.settings
            val endpoint = ApiEndpoint.GetSplashAds

            // One builder gives both the endpoint path and the request id
            val requestBuilder = HttpRequestBuilder().apply {
                url(settings.baseUrl())
                url.encodedPath = endpoint.path
            }

            // Keeps only the part between the first and second "/rest/v2/". If the URL has no such
            // segment, index 1 throws and the general handler reports it with endpointStr still
            // null.
            endpointStr = requestBuilder.url.buildString().split("/rest/v2/")[1]

            // The id is the Base64 of the built request data's text form, so requests built the
            // same way get the same id.
            reqId = requestBuilder.build().toString().encodeBase64()

            // Builds the same URL again so the request actually sent matches the logged endpoint
            // and id.
            val response = safeRequest.prepareRequest {
                url(settings.baseUrl())
                url.encodedPath = endpoint.path
            }.execute()

            // Set before decoding so the JSON-conversion handler can still report the raw text.
            rawJson = response.bodyAsText()

            val baseResponse = response.body<BaseResponse<SplashAdsResponse>>()

            // A null or unrecognised code falls to the else branch and is reported as a failure.
            when (rawJson.errorCodeOf()?.lowercase()) {
                ErrorCode.Success.code() -> { /* continue to Success */
                }

                ErrorCode.Failure.code() -> {
                    emitErrorResponse(
                        response = baseResponse,
                        endpointStr = endpointStr,
                        requestId = reqId,
                        responseStr = rawJson
                    )
                    // Returns early so Success is never emitted after an error result.
                    return
                }

                else -> {
                    emitFailure(
                        response = response,
                        endpointStr = endpointStr,
                        requestId = reqId,
                        responseStr = rawJson
                    )
                    return
                }
            }

            emit(ApiResult.Success(baseResponse))

        } catch (e: ResponseException) {
            emitResponseError(e, endpointStr, reqId, rawJson)
        } catch (e: HttpRequestTimeoutException) {
            emitError(
                e, endpointStr, reqId, null, "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            emitError(
                e, endpointStr, reqId, rawJson, "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrows so coroutine cancellation propagates instead of being emitted as a
            // GeneralException.
            if (e is CancellationException) throw e
            emitError(
                e, endpointStr, reqId, rawJson, "GeneralException"
            )
        }
    }
}
