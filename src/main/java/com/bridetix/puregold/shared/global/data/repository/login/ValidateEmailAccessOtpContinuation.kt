/*
 * Validates an email access OTP by posting it to the server as a flow step, emitting Loading and
 * then a result or an error through the shared handlers. The invoke extension runs on the
 * collector, so every emission and handler call goes to the same flow. It first builds a separate
 * request builder only to derive the endpoint path and a Base64 copy of the body for error
 * reports, then sends the real post through the client. The response text is captured before
 * decoding, and its lowercased code picks the success, error or other branch.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.getErrorCode
import api.endpoints.handleErrorResponse
import api.endpoints.handleException
import api.endpoints.handleOther
import api.endpoints.handleResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.PostValidateEmailAccessOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ValidateEmailAccessOtpContinuation(
    private val safeRequest: HttpClient,
    private val body: PostValidateEmailAccessOtpParams,
) {
    suspend operator fun FlowCollector<ApiResult<BaseResponse<Unit>>>.invoke() {
        // Kept outside the try so the error handlers can report what was already known
        var path: String? = null
        var requestBody: String? = null
        var responseText: String? = null
        try {
            emit(ApiResult.Loading)
            val requestBuilder =
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    setBody(this@ValidateEmailAccessOtpContinuation.body)
                    url(ApiEndpoint.PostValidateEmailAccessOtp.path)
                }
            // Keeps only the part after "/rest/v2/"; if the path lacks that segment, index 1
            // throws and the general handler reports it with path still null.
            path = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
            requestBody = (requestBuilder.body.toString()).encodeBase64()

            val response = safeRequest.post {
                setBody(this@ValidateEmailAccessOtpContinuation.body)
                url(ApiEndpoint.PostValidateEmailAccessOtp.path)
            }
            // Read as text before decoding, so a JSON conversion failure below can still report
            // the raw response.
            responseText = response.bodyAsText()
            val result = response.body<BaseResponse<Unit>>()
            val code = getErrorCode(responseText)
            // Lowercased so the match ignores case; a missing code gives null and falls through to
            // handleOther.
            val normalizedCode = code?.lowercase()
            when (normalizedCode) {
                ErrorCode.Success.value -> emit(ApiResult.Success(result))
                ErrorCode.Error.value -> handleErrorResponse(
                    this,
                    result,
                    path,
                    requestBody,
                    responseText,
                )
                else -> handleOther(this, response, path, requestBody, responseText)
            }
        } catch (e: ResponseException) {
            handleResponse(this, e, path, requestBody, responseText)
        } catch (e: HttpRequestTimeoutException) {
            // Passes null for the response text, even if some text was already read.
            handleException(this, e, path, requestBody, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            handleException(this, e, path, requestBody, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a general
            // failure.
            if (e is CancellationException) throw e
            handleException(this, e, path, requestBody, responseText, "GeneralException")
        }
    }
}
