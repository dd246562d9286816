/*
 * Runs one POST to the recipient-code endpoint as a flow emitter: it emits Loading, then either
 * Success or whatever ResponseErrorHandler emits. The path, Base64 request body and raw response
 * text are captured step by step, so each catch branch reports whatever was captured before the
 * failure. The status code read from the raw text chooses the branch.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiResult
import api.endpoints.ApiEndpoint.GeneratePWalletRecipientCode
import api.endpoints.ResponseErrorHandler
import api.endpoints.ResponseStatus
import com.bridetix.puregold.shared.global.data.model.params.wallet.GeneratePWalletRecipientCodeParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GeneratePWalletRecipientCodeResponse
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
 * Used for both the reporting builder and the sent request, so what is reported matches what is
 * sent.
 */
private fun HttpRequestBuilder.configBody(body: GeneratePWalletRecipientCodeParams, path: String) {
    method = HttpMethod.Post
    url(path)
    setBody(body)
}

internal suspend fun FlowCollector<ApiResult<BaseResponse<GeneratePWalletRecipientCodeResponse>>>.generatePWalletRecipientCode(
    client: HttpClient,
    body: GeneratePWalletRecipientCodeParams,
) {
    // These stay null until reached, so an early failure reports null for the missing parts.
    var path: String? = null
    var requestBody: String? = null
    var rawBody: String? = null
    try {
        emit(ApiResult.Loading)
        // A separate builder describes the request for error reporting; it is never sent.
        val builder = HttpRequestBuilder().apply { configBody(body, GeneratePWalletRecipientCode.path) }
        // Keeps only the part after "/rest/v2/"; if the URL lacks that segment, index 1 throws and
        // the general branch reports with a null path.
        path = builder.url.buildString().split("/rest/v2/")[1]
        requestBody = builder.body.toString().encodeBase64()
        val res = client.request { configBody(body, GeneratePWalletRecipientCode.path) }
        // The raw text is read before deserializing, so a JsonConvertException can still report
        // the response as received.
        rawBody = res.bodyAsText()
        val data = res.body<BaseResponse<GeneratePWalletRecipientCodeResponse>>()

        // Lowercased before matching; a null or unknown code goes to handleOther.
        when (ResponseErrorHandler.code(rawBody)?.lowercase()) {
            ResponseStatus.Success.code -> emit(ApiResult.Success(data))
            ResponseStatus.Failure.code -> {
                ResponseErrorHandler.handleFailure(this, data, path, requestBody, rawBody)
            }

            else -> {
                ResponseErrorHandler.handleOther(this, res, path, requestBody, rawBody)
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseError(this, e, path, requestBody, rawBody)
    } catch (e: HttpRequestTimeoutException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            requestBody,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            requestBody,
            rawBody,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being emitted as an error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            requestBody,
            rawBody,
            "GeneralException"
        )
    }
}
