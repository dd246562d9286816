/*
 * Emits Loading, then sends the reorder POST and emits one result chosen from the status field of
 * the response text. The request is first described in a separate builder that is never sent, only
 * to capture a relative path and a Base64 copy of the body. The client then builds and sends the
 * same request itself. The captured path, body and response text are passed to every error
 * emitter.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.ResponseStatus
import api.emitFailureResponse
import api.emitRequestException
import api.emitResponseException
import api.emitUnexpectedResponse
import api.extractResponseStatus
import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath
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

// Sends the reorder POST request and emits the loading, success or error states
internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.postReorderRequest(
    client: HttpClient,
    params: PostReorderParams
) {
    // Declared outside the try so the catch blocks can report whatever was captured before the
    // failure; each stays null if the failure came earlier.
    var requestPath: String? = null
    var requestBody: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostReorder.path)
            setBody(params)
        }

        // Path relative to the REST API root, used when reporting errors
        val rawPath = requestBuilder.url.encodedPath
        // Keeps the text after "/rest/v2/", so "/x/rest/v2/orders" gives "orders". A path without
        // that segment throws here, and the general branch reports it with requestPath still null.
        requestPath = rawPath.split("/rest/v2/")[1]
        requestBody = requestBuilder.body.toString().encodeBase64()

        val response = client.request {
            method = HttpMethod.Post
            url(ApiEndpoint.PostReorder.path)
            setBody(params)
        }

        // Read as text before deserializing, so a JsonConvertException can still report the raw
        // response.
        val body = response.bodyAsText()
        responseText = body
        val baseResponse = response.call.body<BaseResponse<Unit>>()

        // Compared in lowercase; a missing or unrecognised status falls to the unexpected-response
        // branch.
        when (extractResponseStatus(body)?.lowercase()) {
            ResponseStatus.Success.code -> emit(ApiResult.Success(baseResponse))
            ResponseStatus.Failure.code -> emitFailureResponse(
                baseResponse,
                requestPath,
                requestBody,
                body
            )
            else -> emitUnexpectedResponse(
                response,
                requestPath,
                requestBody,
                body
            )
        }
    } catch (e: ResponseException) {
        emitResponseException(
            e,
            requestPath,
            requestBody,
            responseText
        )
    } catch (e: HttpRequestTimeoutException) {
        // No response text is passed for a timeout.
        emitRequestException(
            e,
            requestPath,
            requestBody,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        emitRequestException(
            e,
            requestPath,
            requestBody,
            responseText,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being emitted as an error.
        if (e is CancellationException) throw e
        emitRequestException(
            e,
            requestPath,
            requestBody,
            responseText,
            "GeneralException"
        )
    }
}
