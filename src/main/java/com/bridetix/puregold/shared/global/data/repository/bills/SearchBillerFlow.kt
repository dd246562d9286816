/*
 * Builds a cold flow that posts biller search parameters and reports the outcome as ApiResult
 * values: Loading first, then Success or whatever ResponseErrorHandler emits. The request is
 * written once as a builder lambda. It is applied to a throwaway builder to capture the endpoint
 * suffix and the Base64 request body, then sent through the client. The response's error code
 * picks the success, failed or other path, and every failure path hands the captured context to
 * the handler.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.util.encodeBase64

import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostSearchBillerParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ErrorCode
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun searchBillerFlow(
    safeRequest: HttpClient,
    params: PostSearchBillerParams?,
): Flow<ApiResult<BaseResponse<List<GetBillersResponse>>>> = flow {
    // Declared outside try so the catch blocks can report whatever context was captured before the
    // failure; anything not yet set stays null.
    var endPoint: String? = null
    var requestBody: String? = null
    var rawBodyString: String? = null
    try {
        emit(ApiResult.Loading)
        val request: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url(ApiEndpoint.SearchBiller.path)
            setBody(params)
        }

        // A separate builder is applied only to read the endpoint and request body for error reporting
        val builder = HttpRequestBuilder().apply(request)
        // Keeps only the path after "/rest/v2/"; if the URL lacks that segment, index 1 throws and
        // the general branch reports with a null endpoint.
        endPoint = builder.url.buildString().split("/rest/v2/")[1]
        requestBody = builder.body.toString().encodeBase64()

        val response = safeRequest.request(request)
        // Read as text before decoding so the error code can be extracted and the raw body
        // forwarded to the handlers.
        rawBodyString = response.bodyAsText()
        val body: BaseResponse<List<GetBillersResponse>> = response.body()
        // A null result, where no code is found, falls to the else branch.
        when (ResponseErrorHandler.extractErrorCode(rawBodyString)?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(body))
            }

            ErrorCode.Failed.value -> {
                ResponseErrorHandler.handleFailedResponse(this, body, endPoint, requestBody, rawBodyString)
            }

            else -> {
                ResponseErrorHandler.handleOther(this, response, endPoint, requestBody, rawBodyString)
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleException(this, e, endPoint, requestBody, rawBodyString)
    } catch (e: HttpRequestTimeoutException) {
        // Passes null instead of the raw body for timeouts.
        ResponseErrorHandler.handleException(this, e, endPoint, requestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, endPoint, requestBody, rawBodyString, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still stops collection instead of being reported as a
        // general error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, endPoint, requestBody, rawBodyString, "GeneralException")
    }
}
