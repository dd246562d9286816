/*
 * Sends a POST that disables biometrics from inside a flow collector. It emits Loading first, then
 * either Success or whatever the shared error handler emits. The request is described twice: once
 * in a detached builder, only to capture the endpoint suffix and a Base64 copy of the body, and
 * then for real on the given client. The code read from the response text picks the branch, and
 * each caught exception type goes to the handler with whatever context was captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.biometrics

import io.ktor.util.encodeBase64
import com.bridetix.puregold.shared.global.data.model.params.biometrics.DisableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.biometrics.DisableBiometricsResponse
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
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

suspend fun FlowCollector<ApiResult<BaseResponse<DisableBiometricsResponse>>>.disableBiometricsRequest(
    safeRequest: HttpClient,
    request: DisableBiometricsParams?
) {
    // These start as null and are filled in as each step succeeds, so a handler called from a
    // catch block gets only the values that existed before the failure.
    var apiEndpoint: String? = null
    var requestBody: String? = null
    var responseBody: String? = null

    try {
        emit(ApiResult.Loading)

        // Built only to read the endpoint and the request body for error reporting
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.DisableBiometrics.path)
            setBody(request)
        }
        // Keep only the part of the URL after the API prefix
        apiEndpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        requestBody = (requestBuilder.body.toString()).encodeBase64()

        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.DisableBiometrics.path)
            setBody(request)
        }
        // The raw text is read before the typed conversion, so if conversion throws
        // JsonConvertException, the handler still receives the response body.
        responseBody = response.bodyAsText()
        val responseModel = response.body<BaseResponse<DisableBiometricsResponse>>()

        val code = ResponseErrorHandler.extractCode(responseBody)
        // The extracted code is lowercased before matching, and a null code falls through to the
        // else branch.
        when (code?.lowercase()) {
            ErrorCode.Success.code -> emit(ApiResult.Success(responseModel))
            ErrorCode.Failure.code -> ResponseErrorHandler.handleFailure(this, responseModel, apiEndpoint, requestBody, responseBody)
            else -> ResponseErrorHandler.handleOther(this, response, apiEndpoint, requestBody, responseBody)
        }
    } catch (exception: ResponseException) {
        ResponseErrorHandler.handleResponse(this, exception, apiEndpoint, requestBody, responseBody)
    } catch (exception: HttpRequestTimeoutException) {
        // No response arrived before the timeout, so no response body is passed.
        ResponseErrorHandler.handleException(this, exception, apiEndpoint, requestBody, null, "HttpRequestTimeout")
    } catch (exception: JsonConvertException) {
        ResponseErrorHandler.handleException(this, exception, apiEndpoint, requestBody, responseBody, "UnexpectedResponseError")
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so that the generic Exception branch below does not swallow
        // coroutine cancellation.
        throw exception
    } catch (exception: Exception) {
        ResponseErrorHandler.handleException(this, exception, apiEndpoint, requestBody, responseBody, "GeneralException")
    }
}
