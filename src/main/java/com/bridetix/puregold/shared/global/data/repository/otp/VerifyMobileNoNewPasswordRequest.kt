/*
 * Sends a POST request to verify a new-password OTP and emits ApiResult values into the collector:
 * Loading first, then Success or whatever ResponseErrorHandler emits. The shared builder helper
 * runs twice, once on a detached builder to capture the endpoint and encoded body, and once on the
 * real client call. Each catch branch passes on the diagnostics gathered so far.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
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
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<PostVerifyNewPasswordOTPResponse>>>.verifyMobileNoNewPasswordRequest(
    safeRequest: HttpClient,
    body: VerifyMobileNoNewPasswordParams?,
) {
    // These stay null until their step succeeds, so a failure reports only what was known at that
    // point.
    var endpoint: String? = null
    var requestBody: String? = null
    var rawResponse: String? = null

    try {
        emit(ApiResult.Loading)

        // Separate builder, only used to derive the endpoint and request body for error reporting
        val requestBuilder = HttpRequestBuilder().apply {
            configureVerifyRequest(body)
        }

        // Keeps the path segment after "/rest/v2/". If that segment is missing, index 1 throws,
        // and the generic catch reports with endpoint still null.
        endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
        // This is the toString() text of the builder's body object, Base64-encoded. It is not the
        // bytes the client actually sends.
        requestBody = requestBuilder.body.toString().encodeBase64()

        val httpResponse = safeRequest.request { configureVerifyRequest(body) }
        // Reading the text before the typed decode means a JsonConvertException is still reported
        // with the raw response.
        rawResponse = httpResponse.bodyAsText()
        val callResponse = httpResponse.body<BaseResponse<PostVerifyNewPasswordOTPResponse>>()

        // A null code, meaning nothing was extracted, matches neither branch and falls to else.
        val companyCode = ResponseErrorHandler.extractErrorCode(rawResponse)?.lowercase()

        when (companyCode) {
            ErrorCode.Success.code() -> {
                emit(ApiResult.Success(callResponse))
            }

            ErrorCode.Failure.code() -> {
                ResponseErrorHandler.handleFailureResponse(
                    this,
                    callResponse,
                    endpoint,
                    requestBody,
                    rawResponse,
                )
            }

            else -> {
                ResponseErrorHandler.handleOtherError(
                    this,
                    httpResponse,
                    endpoint,
                    requestBody,
                    rawResponse,
                )
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            endpoint,
            requestBody,
            rawResponse,
        )
    } catch (e: HttpRequestTimeoutException) {
        // No response was read on timeout, so null is passed as the raw response.
        ResponseErrorHandler.handleException(
            this,
            e,
            endpoint,
            requestBody,
            null,
            "HttpRequestTimeout",
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            endpoint,
            requestBody,
            rawResponse,
            "UnexpectedResponseError",
        )
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as an
        // error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            endpoint,
            requestBody,
            rawResponse,
            "GeneralException",
        )
    }
}

/**
 * Both the diagnostic builder and the real request use this, which keeps the method, path and body
 * identical.
 */
private fun HttpRequestBuilder.configureVerifyRequest(
    params: VerifyMobileNoNewPasswordParams?,
) {
    method = HttpMethod.Post
    url(ApiEndpoint.PostVerifyNewPasswordOTP.path)
    setBody(params)
}
