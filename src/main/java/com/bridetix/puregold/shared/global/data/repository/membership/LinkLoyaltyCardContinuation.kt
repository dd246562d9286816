/*
 * Posts LinkLoyaltyCardParams to the LinkLoyaltyCard endpoint and emits ApiResult values into the
 * receiving FlowCollector. It builds two requests with the same method, URL and body. The first is
 * never sent and only supplies text for diagnostics, while the second goes through the client. The
 * branch taken depends on the error code read from the response text, not on the HTTP status.
 */
package com.bridetix.puregold.shared.global.data.repository.membership

import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.membership.LinkLoyaltyCardParams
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
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// Emits Loading, then the parsed result; failures go to the error handlers
// together with the request path, the request body and the response text.
internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.linkLoyaltyCard(client: HttpClient, body: LinkLoyaltyCardParams) {
    // These are declared outside the try and left nullable so each catch branch can pass whatever
    // was captured before the failure; for example, a timeout sends null as the response text.
    var requestPath: String? = null
    var requestBody: String? = null
    var responseBodyText: String? = null
    // The general Exception branch comes last and rethrows CancellationException, so coroutine
    // cancellation still propagates.
    try {
        emit(ApiResult.Loading)
        // Built only to derive the path and body text for error reports.
        val urlBuilder = HttpRequestBuilder()
        urlBuilder.method = HttpMethod.Post
        urlBuilder.url(ApiEndpoint.LinkLoyaltyCard.path)
        urlBuilder.setBody(body)
        val fullPath = urlBuilder.url.encodedPath
        // This keeps the text after "/rest/v2/", so "/x/rest/v2/a/b" becomes "a/b"; without that
        // segment, index 1 throws and the general branch reports a null path.
        requestPath = fullPath.split("/rest/v2/")[1]
        // This encodes the stored body's toString() output, not its serialized form.
        requestBody = (urlBuilder.body.toString()).encodeBase64()

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Post
        requestBuilder.url(ApiEndpoint.LinkLoyaltyCard.path)
        requestBuilder.setBody(body)
        val response = client.request(requestBuilder)
        // The text is read before the typed decode so responseBodyText is already set if decoding
        // throws JsonConvertException.
        val bodyText = response.bodyAsText()
        responseBodyText = bodyText
        val typed = response.call.body<BaseResponse<Unit>>()
        // The code is lowercased before matching, and a null code falls to the else branch.
        val errorCode = ResponseErrorHandler.errorCode(bodyText)?.lowercase()
        when (errorCode) {
            ErrorCode.Success.errorCode -> emit(ApiResult.Success(typed))
            ErrorCode.Failure.errorCode -> ResponseErrorHandler.handleFailureResponse(this, typed, requestPath, requestBody, responseBodyText)
            else -> ResponseErrorHandler.handleOtherError(this, response, requestPath, requestBody, responseBodyText)
        }
    } catch (cause: ResponseException) { ResponseErrorHandler.handleResponseException(this, cause, requestPath, requestBody, responseBodyText) } catch (cause: HttpRequestTimeoutException) { ResponseErrorHandler.handleFailure(this, cause, requestPath, requestBody, null, "HttpRequestTimeout") } catch (cause: JsonConvertException) { ResponseErrorHandler.handleFailure(this, cause, requestPath, requestBody, responseBodyText, "UnexpectedResponseError") } catch (cause: Exception) { if (cause is CancellationException) throw cause; ResponseErrorHandler.handleFailure(this, cause, requestPath, requestBody, responseBodyText, "GeneralException") }
}
