/*
 * Fetches the customer's password status with a GET request and sends the result into a flow
 * collector as ApiResult values. Loading is emitted first, then an outcome chosen by the error
 * code read from the raw response text. The endpoint path suffix and an encoded request body are
 * captured before the call so that each error helper can report them along with the raw body text.
 * Cancellation is rethrown rather than reported.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.emitError
import api.emitErrorResponse
import api.emitResponseException
import api.emitUnexpectedResponse
import api.getErrorCode

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.GetCustomerPasswordStatusResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<GetCustomerPasswordStatusResponse>>>.customerPasswordStatusFlow(
    client: HttpClient
) {
    var errorMessage: String? = null
    var requestJson: String? = null
    var contentResponse: String? = null
    val endpoint = ApiEndpoint.GetCustomerPasswordStatus

    emit(ApiResult.Loading)

    try {
        // Built only to record the request path and body for error reporting
        val requestBuilder =
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(endpoint.path)
            }

        // Keeps the part of the path after "/rest/v2/"; if that marker is missing, indexing throws
        // and the general catch reports it with errorMessage still null.
        errorMessage = requestBuilder.url.encodedPath.split("/rest/v2/")[1]

        requestJson = requestBuilder.body.toString().encodeBase64()

        val response = client.request {
            method = HttpMethod.Get
            url(endpoint.path)
        }

        // The raw text is kept so the error code can be parsed from it and so it can be reported
        // if typed deserialization fails.
        contentResponse = response.bodyAsText()

        val typedResponse: BaseResponse<GetCustomerPasswordStatusResponse> =
            response.body<BaseResponse<GetCustomerPasswordStatusResponse>>()

        // The code is lowercased before being matched against the ErrorCode entries; a missing
        // code falls to the unexpected-response branch.
        val responseCode = contentResponse.getErrorCode()?.lowercase()

        val contents = typedResponse

        when (responseCode) {
            ErrorCode.ErrorCodeB.code -> emit(ApiResult.Success(contents))

            ErrorCode.ErrorCodeA.code -> emitErrorResponse(contents, errorMessage, requestJson, contentResponse)

            else -> emitUnexpectedResponse(response, errorMessage, requestJson, contentResponse)
        }
    } catch (e: ResponseException) {
        emitResponseException(e, errorMessage, requestJson, contentResponse)
    } catch (e: HttpRequestTimeoutException) {
        // No body is passed because a timeout leaves no response text.
        emitError(e, errorMessage, requestJson, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        emitError(e, errorMessage, requestJson, contentResponse, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working instead of turning it into an error
        // result.
        if (e is CancellationException) throw e
        emitError(e, errorMessage, requestJson, contentResponse, "GeneralException")
    }
}
