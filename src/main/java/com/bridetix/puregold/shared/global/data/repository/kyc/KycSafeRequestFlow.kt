/*
 * Emits the outcome of a KYC documents request into a flow: first Loading, then one Success or
 * error result. It builds a GET request to the KYC documents endpoint only to record a shortened
 * URL and an encoded body as request context. It then runs a second, identical GET through the
 * given client, reads the body, and chooses the result from the status parsed out of that body.
 * Every error path passes the recorded context to ResponseErrorHandler.
 */
package com.bridetix.puregold.shared.global.data.repository.kyc

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.WalletDocument
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<ApiResult<BaseResponse<WalletDocument>>>.KycSafeRequestFlow(
    safeRequest: HttpClient
) {
    // These are declared outside the try so the catch blocks can report whatever was captured
    // before the failure; anything not yet set stays null.
    var requestUrl: String? = null
    var requestId: String? = null
    var rawBody: String? = null
    try {
        emit(ApiResult.Loading)

        val requestInfo = HttpRequestBuilder()
            .also { it.method = HttpMethod.Get }
            .also { it.url(ApiEndpoint.KycDocuments.path) }
        // Keep only the part of the URL that follows the REST prefix
        requestUrl = requestInfo.url.buildString().split("/rest/v2/")[1]
        requestId = (requestInfo.body.toString()).encodeBase64()

        val response = HttpStatement(
            HttpRequestBuilder().also { it.method = HttpMethod.Get }
                .also { it.url(ApiEndpoint.KycDocuments.path) },
            safeRequest
        ).execute()

        // The text is read first so that status parsing and error reports can use it. If the typed
        // decode below fails, the JsonConvertException branch still has the raw body.
        rawBody = response.bodyAsText()
        val parsed = response.body<BaseResponse<WalletDocument>>()
        // The status is lowercased before matching. A status that is missing or matches neither
        // code goes to the else branch.
        val errorCode = ResponseErrorHandler.parseStatus(rawBody)?.lowercase()

        when (errorCode) {
            ErrorCode.Success.code -> emit(ApiResult.Success(parsed))
            ErrorCode.Failure.code -> ResponseErrorHandler.emitFailureResponse(this, parsed, requestUrl, requestId, rawBody)
            else -> ResponseErrorHandler.emitUnexpectedStatus(this, response, requestUrl, requestId, rawBody)
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.emitResponseException(this, e, requestUrl, requestId, rawBody)
    } catch (e: HttpRequestTimeoutException) {
        // No body was read before a timeout, so none is passed here.
        ResponseErrorHandler.emitException(this, e, requestUrl, requestId, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.emitException(this, e, requestUrl, requestId, rawBody, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the coroutine is never emitted as an error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.emitException(this, e, requestUrl, requestId, rawBody, "GeneralException")
    }
}
