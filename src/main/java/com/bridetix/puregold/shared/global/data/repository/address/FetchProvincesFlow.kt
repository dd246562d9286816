/*
 * Emits the states of a province list request into a flow collector as ApiResult values. It first
 * emits Loading, then fills a throwaway request builder only to capture a path and a Base64 body
 * string for error reporting. After that it sends a separate GET to the province endpoint. The
 * lowercased errorCode() of the response text decides between emitting Success, calling
 * handleErrorCode or calling handleResponse. Exceptions go to handlers chosen by type, and each
 * handler gets whatever path, encodedUrl and raw text were captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import io.ktor.http.HttpMethod
import io.ktor.util.encodeBase64
import api.endpoints.ApiResult
import api.Endpoint
import api.endpoints.ErrorCode
import api.errorCode
import api.handleError
import api.handleErrorCode
import api.handleResponse
import api.handleResponseException
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<List<ProvinceResponse>>>>.fetchProvinces(httpClient: HttpClient) {
    // These three are declared outside the try so the catch blocks can pass them on; each stays
    // null if the failure comes before it is assigned.
    var path: String? = null
    var encodedUrl: String? = null
    var raw: String? = null

    try {
        emit(ApiResult.Loading)

        // Separate builder used only to derive the values passed to the error handlers
        HttpRequestBuilder()
            .also { req ->
                req.method = HttpMethod.Get
                req.url(Endpoint.GetProvince.path)
                // Takes the text after the first "/rest/v2/" in the value from req.url.buildString(). If
                // that marker is absent, the split yields one element and [1] throws
                // IndexOutOfBoundsException, which the generic Exception handler catches while
                // path is still null.
                path = req.url.buildString().split("/rest/v2/")[1]
                // No body is set on this GET builder, so this encodes the string form of the
                // builder's default body.
                encodedUrl = (req.body.toString()).encodeBase64()
            }

        val request = HttpRequestBuilder()
            .also { req ->
                req.method = HttpMethod.Get
                req.url(Endpoint.GetProvince.path)
            }

        val response = httpClient.request(request)
        val responseText = response.bodyAsText()
        // raw is assigned before response.body() runs, so a JsonConvertException from
        // deserialization can still report the response text.
        raw = responseText

        val body: BaseResponse<List<ProvinceResponse>> = response.body()
        // If errorCode() returns null, neither code matches and the else branch hands the response
        // to handleResponse.
        when (responseText.errorCode()?.lowercase()) {
            ErrorCode.Success.code -> emit(ApiResult.Success(body))
            ErrorCode.Failure.code -> handleErrorCode(body = body, path = path, encodedUrl = encodedUrl, rawBody = responseText)
            else -> handleResponse(response = response, path = path, encodedUrl = encodedUrl, rawBody = responseText)
        }
    } catch (throwable: ResponseException) {
        handleResponseException(throwable = throwable, path = path, encodedUrl = encodedUrl, rawBody = raw)
    } catch (throwable: HttpRequestTimeoutException) {
        // This handler always passes null as rawBody, even when raw has already been assigned.
        handleError(throwable = throwable, path = path, encodedUrl = encodedUrl, rawBody = null, tag = "HttpRequestTimeout")
    } catch (throwable: JsonConvertException) {
        handleError(throwable = throwable, path = path, encodedUrl = encodedUrl, rawBody = raw, tag = "UnexpectedResponseError")
    } catch (throwable: Exception) {
        // Cancellation is rethrown so that coroutine cancellation is not turned into an emitted
        // error result.
        if (throwable is CancellationException) throw throwable
        handleError(throwable = throwable, path = path, encodedUrl = encodedUrl, rawBody = raw, tag = "GeneralException")
    }
}
