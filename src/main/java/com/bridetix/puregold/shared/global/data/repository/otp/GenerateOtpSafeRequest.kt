/*
 * Performs the one-time-code generation POST as a flow extension: it emits Loading, sends the
 * params, then emits Success or hands off to shared handlers chosen by the error code read from
 * the raw response text. The endpoint, encoded request body and response text are captured as the
 * call proceeds, so each handler gets whatever was known when it ran.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.handleErrorResponse
import api.handleException
import api.handleOther
import api.handleResponse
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

suspend fun FlowCollector<ApiResult<BaseResponse<GenerateOtpResponse>>>.GenerateOtpSafeRequest(safeRequest: HttpClient, body: GenerateOtpParams) {
    // Request details collected so far, handed to the error handlers
    var endpoint: String? = null
    var requestBody: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)

        val httpRequest = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GenerateOTP.path)
            setBody(body)
        }

        // Keeps the path after "/rest/v2/"; if that segment is absent, index 1 throws and the
        // generic Exception branch runs with endpoint still null.
        endpoint = httpRequest.url.encodedPath.split("/rest/v2/")[1]
        // This Base64 of the builder body's toString is only recorded for handlers; the request
        // actually sent is built again below.
        requestBody = (httpRequest.body.toString()).encodeBase64()

        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.GenerateOTP.path)
            setBody(body)
        }

        // Read as text before deserializing so the error-code lookup and handlers can use the raw
        // body, and so a JsonConvertException from the next line still reports it.
        responseText = response.bodyAsText()

        val result = response.body<BaseResponse<GenerateOtpResponse>>()
        // Lowercased before it is matched against the ErrorCode values below.
        val errorCode = getErrorCode(responseText)?.lowercase()

        when (errorCode) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(result))
            }
            ErrorCode.Error.value -> {
                handleErrorResponse(this@GenerateOtpSafeRequest, result, endpoint, requestBody, responseText)
            }
            else -> {
                handleOther(this@GenerateOtpSafeRequest, response, endpoint, requestBody, responseText)
            }
        }

    } catch (e: ResponseException) {
        handleResponse(this@GenerateOtpSafeRequest, e, endpoint, requestBody, responseText)
    } catch (e: HttpRequestTimeoutException) {
        // A timeout passes null instead of any response text.
        handleException(this@GenerateOtpSafeRequest, e, endpoint, requestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        handleException(this@GenerateOtpSafeRequest, e, endpoint, requestBody, responseText, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates rather than being emitted as an error
        // result.
        if (e is CancellationException) throw e
        handleException(this@GenerateOtpSafeRequest, e, endpoint, requestBody, responseText, "GeneralException")
    }
}
