/*
 * Sends a DELETE request to remove a shipping address and reports progress and outcome as
 * ApiResult values on the calling flow. It emits Loading first, then sorts the reply by the error
 * code found in the body: success is emitted directly, while a business failure or any other code
 * goes to ResponseErrorHandler. Exceptions also go to ResponseErrorHandler, along with whatever
 * endpoint, request body and response text had been captured by then.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams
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
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.removeShippingAddress(
    httpClient: HttpClient,
    body: RemoveShippingAddressParams?
) {
    // Declared outside the try so each catch can report what was known when the failure happened;
    // a value still null was not reached.
    var endpoint: String? = null
    var requestBody: String? = null
    var responseString: String? = null
    try {
        emit(ApiResult.Loading)

        // Built only to capture the endpoint path and request body for error reporting
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Delete
            url(ApiEndpoint.RemoveShippingAddress.path)
            setBody(body)
        }
        // Keeps only the part after "/rest/v2/"; if the URL lacks that segment, indexing [1]
        // throws and the general catch runs with endpoint still null.
        endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        requestBody = requestBuilder.body.toString().encodeBase64()

        val httpResponse = httpClient.request {
            method = HttpMethod.Delete
            url(ApiEndpoint.RemoveShippingAddress.path)
            setBody(body)
        }
        // Read as text before typed decoding, so the raw body is available to the error handlers
        // even if decoding fails.
        responseString = httpResponse.bodyAsText()

        val result = httpResponse.body<BaseResponse<Unit>>()
        // Lowercased before comparing with the ErrorCode codes; a missing code gives null and
        // falls to the last branch.
        val errorCode = ResponseErrorHandler.extractErrorCodeFromBody(responseString)?.lowercase()
        if(errorCode == ErrorCode.Success.code){
            emit(ApiResult.Success(result))
        } else if (errorCode == ErrorCode.Failure.code) {
            ResponseErrorHandler.handleBusinessError(
                flow = this,
                response = result,
                endpoint = endpoint,
                requestBody = requestBody,
                responseString = responseString,
            )
        } else {
            ResponseErrorHandler.handleUnexpectedSuccess(
                flow = this,
                response = httpResponse,
                endpoint = endpoint,
                requestBody = requestBody,
                responseString = responseString
            )
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleHttpError(this, e, endpoint, requestBody, responseString)
    } catch (e: HttpRequestTimeoutException) {
        // Passes null for the response text instead of any captured value.
        ResponseErrorHandler.handleGeneralError(this, e, endpoint, requestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleGeneralError(this, e, endpoint, requestBody, responseString, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation stops the flow rather than being reported as an
        // error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleGeneralError(this, e, endpoint, requestBody, responseString, "GeneralException")
    }
}
