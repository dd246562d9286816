/*
 * Emits Loading, then sends a POST with the mobile registration OTP parameters and turns the
 * outcome into ApiResult values on the collector. A first request builder only supplies the path
 * and Base64 request body, which are passed to ResponseErrorHandler along with the raw response
 * text. A second, identical builder is the one actually executed. The lowercased code taken from
 * the raw body chooses success, error-status handling or unknown-error handling, and each caught
 * exception type goes to a handler with its own label.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import app.item.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url

internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.verifyMobileOtpFlow(
    client: HttpClient,
    body: VerifyMobileRegistrationOtpParams?
) {
    // These start null and are filled in step by step, so a catch block reports whatever was
    // captured before the failure; for example, a failure inside execute leaves path and
    // requestBody set but rawBody null.
    var path: String? = null
    var requestBody: String? = null
    var rawBody: String? = null
    try {
        emit(ApiResult.Loading)
        // Build the request once only to derive the logged path and request body.
        val request = HttpRequestBuilder().apply {
            url(ApiConfig.baseUrl())
            url.encodedPath = ApiEndpoint.PostMobileOtpRegistration.path
            method = HttpMethod.Post
            setBody(body)
        }
        // Keeps the text after /rest/v2/, so /api/rest/v2/x gives x; the endpoint path must
        // contain that segment, otherwise indexing throws and the general handler reports it.
        path = request.url.encodedPath.split("/rest/v2/")[1]
        // Base64 of the builder body's string form, kept only for reporting.
        requestBody = (request.body.toString()).encodeBase64()
        // Perform the actual network call with a freshly built request and get the raw response.
        val httpResponse: HttpResponse = HttpStatement(
            HttpRequestBuilder().apply {
                url(ApiConfig.baseUrl())
                url.encodedPath = ApiEndpoint.PostMobileOtpRegistration.path
                method = HttpMethod.Post
                setBody(body)
            },
            client
        ).execute()
        // The raw text is read before deserializing, so it is already set if body() throws
        // JsonConvertException.
        rawBody = httpResponse.bodyAsText()
        val responseBody = httpResponse.body<BaseResponse<Unit>>()
        // Dispatch on the status code extracted from the raw response body.
        when (ResponseErrorHandler.extractErrorCode(rawBody)?.lowercase()) {
            ErrorCode.Success.code -> emit(ApiResult.Success(responseBody))
            ErrorCode.Error.code -> ResponseErrorHandler.handleErrorStatus(
                this,
                responseBody,
                path,
                requestBody,
                rawBody
            )

            else -> ResponseErrorHandler.handleUnknownError(
                this,
                httpResponse,
                path,
                requestBody,
                rawBody
            )
        }
    } catch (e: ResponseException) {
        // The labelled receiver is the same collector that the other branches pass as this.
        ResponseErrorHandler.handleResponseError(
            this@verifyMobileOtpFlow,
            e,
            path,
            requestBody,
            rawBody
        )
    } catch (e: HttpRequestTimeoutException) {
        // The raw body is always reported as null for a timeout.
        ResponseErrorHandler.handleError(
            this,
            e,
            path,
            requestBody,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleError(
            this,
            e,
            path,
            requestBody,
            rawBody,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of emitting an error result.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleError(
            this,
            e,
            path,
            requestBody,
            rawBody,
            "GeneralException"
        )
    }
}
