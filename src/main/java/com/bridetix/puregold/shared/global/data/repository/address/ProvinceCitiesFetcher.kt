/*
 * Fetches the city list for one province code with a GET to the cities endpoint and reports each
 * stage to a flow collector as an ApiResult. Loading is emitted first. The raw response text is
 * then checked for a status: success emits the parsed body, an error status goes to the error
 * handler, and anything else counts as unexpected. Path, request and response text are captured as
 * they become available, so every catch branch can report whatever was gathered before the
 * failure.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import network.Endpoint
import api.endpoints.ApiResult
import network.ResponseStatus
import network.emitErrorResponse
import network.emitException
import network.emitResponseException
import network.emitUnexpectedResponse
import network.extractStatus

/**
 * Each invoke sends the request with the given client and the fixed province code.
 */
class ProvinceCitiesFetcher(
    private val safeRequest: HttpClient,
    private val provinceCode: String
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<List<CityResponse>>>>) {
        // These are declared outside the try so the catch blocks can read them. Any that are still
        // null show how far the call got before it failed.
        var urlPath: String? = null
        var requestBody: String? = null
        var responseBody: String? = null
        try {
            collector.emit(ApiResult.Loading)

            // Built only to derive the path and request text passed to the error handlers
            val urlBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(Endpoint.Cities.path)
                parameter("code", provinceCode)
            }
            // Keeps only the part of the URL after the "/rest/v2/" segment. If the URL has no such
            // segment, index 1 throws and the failure is reported as GeneralException with urlPath
            // still null.
            val pathAfterBaseUrl = urlBuilder.url.buildString().split("/rest/v2/")[1]
            urlPath = pathAfterBaseUrl
            // Base64 form of the builder's body text, used only for error reporting.
            val request = (urlBuilder.body.toString()).encodeBase64()
            requestBody = request

            // A second builder is made with the same method, path and code parameter, and this one
            // is actually executed.
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url(Endpoint.Cities.path)
                    parameter("code", provinceCode)
                },
                safeRequest
            ).execute()

            // Kept so that a later JSON conversion failure can still report the raw text.
            val responseText = response.bodyAsText()
            responseBody = responseText

            val result = response.body<BaseResponse<List<CityResponse>>>()

            // The status is lowercased before matching. A missing status gives null, which falls
            // to the else branch.
            when (extractStatus(responseText)?.lowercase()) {
                ResponseStatus.Success.value -> collector.emit(ApiResult.Success(result))
                ResponseStatus.Error.value -> {
                    emitErrorResponse(
                        collector,
                        result,
                        pathAfterBaseUrl,
                        request,
                        responseText
                    )
                }
                else -> emitUnexpectedResponse(
                    collector,
                    response,
                    pathAfterBaseUrl,
                    request,
                    responseText
                )
            }
        } catch (e: ResponseException) {
            emitResponseException(collector, e, urlPath, requestBody, responseBody)
        } catch (e: HttpRequestTimeoutException) {
            // A timeout means no response was received, so null is passed for the response text.
            emitException(
                collector,
                e,
                urlPath,
                requestBody,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            emitException(
                collector,
                e,
                urlPath,
                requestBody,
                responseBody,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation propagates instead of being emitted as an
            // error.
            if (e is CancellationException) throw e
            emitException(
                collector,
                e,
                urlPath,
                requestBody,
                responseBody,
                "GeneralException"
            )
        }
    }
}
