/*
 * Wraps one GET of the campaign-ads endpoint in a cold Flow that emits Loading first, then emits a
 * Success with the decoded response or hands off to the shared error helpers. Before sending, a
 * separate request builder supplies the path after "/rest/v2/" and a Base64 form of its body for
 * diagnostics. The raw body text is kept beside the typed decode so failure branches can report
 * what was received. Each collection repeats the request.
 */
package com.bridetix.puregold.shared.global.data.repository.ads

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.extractErrorCode
import api.handleErrorResponse
import api.handleResponseFailure
import api.reportError
import api.reportResponseException
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCampaignAdsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCampaignAdsFlow(
    private val safeRequest: HttpClient
) {
    operator fun invoke(): Flow<ApiResult<BaseResponse<List<GetCampaignAdsResponse>>>> = flow {
        // Declared outside the try so each catch can report whatever context was captured before
        // the failure; values not reached yet stay null.
        var requestPath: String? = null
        var requestUrl: String? = null
        var requestBody: String? = null

        try {
            emit(ApiResult.Loading)

            val urlRequest = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetCampaignAds.path)
            }

            // If the encoded path lacks a "/rest/v2/" segment, index 1 is out of range and the
            // exception lands in the generic catch as GeneralException.
            requestPath = urlRequest.url.encodedPath.split("/rest/v2/")[1]
            requestUrl = urlRequest.body.toString().encodeBase64()

            val response = safeRequest.request {
                method = HttpMethod.Get
                url(ApiEndpoint.GetCampaignAds.path)
            }

            // Read as text before decoding so the raw payload can be used for error-code
            // extraction and for reports if decoding throws.
            requestBody = response.bodyAsText()
            val result =
                response.body<BaseResponse<List<GetCampaignAdsResponse>>>()

            // The error code in the response body decides how the result is delivered
            val errorCode =
                extractErrorCode(requestBody)
            // A null code matches neither branch and falls through to handleResponseFailure.
            val normalizedErrorCode = errorCode?.lowercase()

            when (normalizedErrorCode) {
                ErrorCode.Success.code -> emit(ApiResult.Success(result))
                ErrorCode.Failure.code -> handleErrorResponse(
                    result, requestPath, requestUrl, requestBody
                )
                else -> handleResponseFailure(
                    response, requestPath, requestUrl, requestBody
                )
            }
        } catch (e: ResponseException) {
            reportResponseException(
                e, requestPath, requestUrl, requestBody
            )
        } catch (e: HttpRequestTimeoutException) {
            // No response was read, so no body is reported.
            reportError(
                e, requestPath, requestUrl, null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            reportError(
                e, requestPath, requestUrl, requestBody,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so cancellation reaches the collector's coroutine instead of being reported
            // as an error.
            if (e is CancellationException) throw e
            reportError(
                e, requestPath, requestUrl, requestBody,
                "GeneralException"
            )
        }
    }
}
