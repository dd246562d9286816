/*
 * Sends the biometric-token POST request and reports its outcome through the collecting flow,
 * emitting Loading first; the ErrorCodeB branch then emits Success directly, while every other
 * outcome is passed to ResponseErrorHandler. The path, encoded body and raw response text are
 * stored step by step in shared variables, so whichever catch block runs can pass on whatever
 * context was gathered before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.biometrics

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.biometrics.GetBiometricTokenResponse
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

/**
 * getBiometricToken
 * This is POST request
 */

suspend fun FlowCollector<ApiResult<BaseResponse<GetBiometricTokenResponse>>>.biometricTokenRequest(
    client: HttpClient,
    params: GetBiometricTokenParams
) {
    // Declared outside the try and null until assigned, so a catch handler receives null for any
    // step not yet reached.
    var path: String? = null
    var fullUrl: String? = null
    var responseText: String? = null

    try {
        emit(ApiResult.Loading)

        // build full url
        val requestFullUrl = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GetBiometricToken.path)
            setBody(params)
        }

        // get the path
        path = requestFullUrl.url.encodedPath.split("/rest/v2/")[1]

        // Base64 of the body object's toString text rather than of a URL; it is handed to the
        // handlers under the name fullUrl.
        fullUrl = (requestFullUrl.body.toString()).encodeBase64()

        // A second builder carries the actual request; the first was used only to derive path and
        // fullUrl.
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(ApiEndpoint.GetBiometricToken.path)
        builder.setBody(params)

        val response = client.request(builder)
        // Read as text before deserializing, so the error code can be pulled from the raw body and
        // the text is still available if JSON conversion fails.
        responseText = response.bodyAsText()
        val body = response.call.body<BaseResponse<GetBiometricTokenResponse>>()
        val errCodeA = ResponseErrorHandler.extractErrorCode(responseText)
        // A null error code matches neither constant and falls to the else branch.
        when (errCodeA?.lowercase()) {
            // SUCCESS BUT WITH ERROR CODE B
            ErrorCode.ErrorCodeB.code -> {
                emit(ApiResult.Success(body))
                return
            }
            // FAILED WITH ERROR CODE A
            ErrorCode.ErrorCodeA.code -> {
                ResponseErrorHandler.handleErrorCodeA(
                    flow = this,
                    body = body,
                    fullUrl = fullUrl,
                    responseText = responseText,
                    path = path
                )
                return
            }
            // FAILED WITH ANY OTHER ERROR CODE
            else -> {
                ResponseErrorHandler.handleOtherErrorCode(
                    this,
                    response,
                    path,
                    fullUrl,
                    responseText
                )
                return
            }
        }
    } catch (ex: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            ex,
            path,
            fullUrl,
            responseText
        )
    } catch (ex: HttpRequestTimeoutException) {
        // Response text is passed as null because a timeout leaves no body read.
        ResponseErrorHandler.handleException(
            this,
            ex,
            path,
            fullUrl,
            null,
            "HttpRequestTimeout"
        )
    } catch (ex: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            ex,
            path,
            fullUrl,
            responseText,
            "UnexpectedResponseError"
        )
    } catch (ex: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the general Exception handler
        // below.
        throw ex
    } catch (ex: Exception) {
        ResponseErrorHandler.handleException(
            this,
            ex,
            path,
            fullUrl,
            responseText,
            "GeneralException"
        )
    }
}
