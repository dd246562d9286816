/*
 * Sends a POST to the wallet payment-code endpoint and reports progress and outcome as ApiResult
 * values through the calling flow. Loading is emitted first. The response body is then decoded,
 * and its error code decides between Success, the unexpected-status handler and the error handler.
 * The path, request and response text are captured step by step so every failure handler gets
 * whatever was known when it failed.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.ResponseStatus
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GeneratePWalletPaymentCodeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<GeneratePWalletPaymentCodeResponse>>>.generatePWalletPaymentCode(
    client: HttpClient
) {
    // These start null and are filled as the request advances, so a handler only sees the values
    // reached before the exception.
    var apiPath: String? = null
    var req: String? = null
    var responseText: String? = null

    try {
        emit(ApiResult.Loading)

        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GeneratePWalletPaymentCode.path)
        }

        // Path below the REST prefix, passed along for error reporting
        apiPath = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
        // No body is set on the builder, so this encodes its default body's string form, for
        // diagnostics only.
        req = requestBuilder.body.toString().encodeBase64()

        val response = client.request(requestBuilder)
        // The raw text is kept before decoding so a JsonConvertException handler can still report
        // it.
        responseText = response.bodyAsText()

        val data = response.body<BaseResponse<GeneratePWalletPaymentCodeResponse>>()
        val errorCode = ResponseErrorHandler.extractErrorCode(responseText)

        when {
            errorCode?.lowercase() == ResponseStatus.Success.code ->
                emit(ApiResult.Success(data))

            // A code matching neither success nor failure is passed to the handler for unexpected
            // statuses along with the raw response.
            errorCode?.lowercase() != ResponseStatus.Failed.code ->
                ResponseErrorHandler.handleUnexpectedStatus(
                    this,
                    response,
                    apiPath,
                    req,
                    responseText
                )

            else ->
                ResponseErrorHandler.handleError(
                    this,
                    data,
                    apiPath,
                    req,
                    responseText
                )
        }

    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, apiPath, req, responseText)
    } catch (e: HttpRequestTimeoutException) {
        // A timeout happens before any response text is read, so none is passed.
        ResponseErrorHandler.handleException(this, e, apiPath, req, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, apiPath, req, responseText, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Cancellation is rethrown so that stopping the coroutine is not reported as a
        // GeneralException.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, apiPath, req, responseText, "GeneralException")
    }
}
