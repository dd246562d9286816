/*
 * Emits the states of one request for delivery guidelines into a flow collector: Loading first,
 * then Success, a failure, an unknown-status result, or an error. The URL is built from the
 * configured base URL plus the endpoint path, and the request is executed with the given client.
 * The raw response text is read, then the typed body, and the branch is chosen by the response
 * code found in that raw text. The path, encoded request body and raw response sit in local
 * variables, so each error handler gets whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import api.endpoints.emitError
import api.endpoints.emitResponseError
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.encodedPath
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetDeliveryGuidelineResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<GetDeliveryGuidelineResponse>>>.DeliveryGuidelineRequestFlow(
    client: HttpClient,
) {
    // Each of these starts null and is set only when its step is reached, so a timeout during
    // execution leaves jsonResponse null.
    var apiPathUrl: String? = null
    var jsonBody: String? = null
    var jsonResponse: String? = null

    try {
        this.emit(ApiResult.Loading)

        // This builder only supplies the reported path and body; the request actually sent is
        // built separately below with the same URL and path.
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(ApiConfig.settings.baseUrl)
        requestBuilder.url.encodedPath = ApiEndpoint.GetDeliveryGuidelines.path

        // Path relative to the REST root, reported with errors
        apiPathUrl = requestBuilder.url.buildString().split("/rest/v2/")[1]
        // No body is ever set on this builder, so this Base64-encodes the string form of its
        // default body.
        jsonBody = (requestBuilder.body.toString()).encodeBase64()

        val response =
            HttpStatement(HttpRequestBuilder().apply {
                url(ApiConfig.settings.baseUrl)
                url.encodedPath = ApiEndpoint.GetDeliveryGuidelines.path
            }, client).execute()
        // The raw text is kept so the status branches and the JSON error handler can report it.
        jsonResponse = response.bodyAsText()

        // If deserialization fails, a JsonConvertException is thrown and reported with the raw
        // text already captured.
        val data = response.body<BaseResponse<GetDeliveryGuidelineResponse>>()
        // The code is lowercased before matching, so the ErrorCode codes must be lowercase to
        // match; a null code falls through to the unknown-status branch.
        when (ResponseErrorHandler.getResponseCode(jsonResponse)?.lowercase()) {
            ErrorCode.Success.code -> this.emit(ApiResult.Success(data))

            ErrorCode.Failure.code -> ResponseErrorHandler.emitFailure(
                flow = this,
                body = data,
                responseMessage = apiPathUrl,
                jsonRequest = jsonBody,
                jsonResponse = jsonResponse
            )

            else -> ResponseErrorHandler.emitUnknownStatus(
                flow = this,
                response = response,
                responseMessage = apiPathUrl,
                jsonRequest = jsonBody,
                jsonResponse = jsonResponse
            )
        }
    } catch (r: ResponseException) {
        ResponseErrorHandler.emitResponseError(
            flow = this,
            exception = r,
            jsonRequest = jsonBody,
            apiPathUrl = apiPathUrl,
            jsonResponse = jsonResponse
        )
    } catch (r: HttpRequestTimeoutException) {
        // jsonResponse is passed as null here because no response was read.
        ResponseErrorHandler.emitError(
            flow = this,
            exception = r,
            jsonRequest = jsonBody,
            apiPathUrl = apiPathUrl,
            message = "HttpRequestTimeout",
            jsonResponse = null
        )
    } catch (j: JsonConvertException) {
        ResponseErrorHandler.emitError(
            flow = this,
            exception = j,
            jsonRequest = jsonBody,
            apiPathUrl = apiPathUrl,
            message = "UnexpectedResponseError",
            jsonResponse = jsonResponse
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of having it reported as a
        // GeneralException.
        if (e is CancellationException) throw e
        ResponseErrorHandler.emitError(
            flow = this,
            exception = e,
            jsonRequest = jsonBody,
            apiPathUrl = apiPathUrl,
            message = "GeneralException",
            jsonResponse = jsonResponse
        )
    }
}
