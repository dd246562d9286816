/*
 * Fetches the privacy policy over the given HttpClient and reports progress and outcome to the
 * flow collector. It emits Loading, builds a throwaway request only to derive the endpoint path
 * and an encoded body string for error reports, then sends the real GET. A response code parsed
 * from the raw body picks success or one of ResponseErrorHandler's paths, and exceptions are
 * routed to handler calls by type.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetPrivacyPolicyResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<GetPrivacyPolicyResponse>>>.fetchPrivacyPolicy(
    safeRequest: HttpClient
){
    // These start null and are filled as the request progresses, so a catch branch passes on
    // whatever was captured before the failure.
    var headers: String? = null
    var endpointURI: String? = null
    var rspBody: String? = null
    try {
        emit(ApiResult.Loading)
        val endPointService = ApiEndpoint.GetPrivacyPolicy
        // If the endpoint URL lacks a "/rest/v2/" segment, the split below yields one element,
        // indexing [1] throws, and the general Exception branch reports it with endpointURI still
        // null.
        val requestBuilder = HttpRequestBuilder()
            .apply {
                method = HttpMethod.Get
                url(endPointService.url)
            }
        // Endpoint path relative to the REST API root
        endpointURI = requestBuilder
            .url
            .buildString()
            .split("/rest/v2/")[1]

        // No body is set on this builder, so this encodes the text form of its default body.
        headers = (requestBuilder.body.toString()).encodeBase64()

        val response: HttpResponse = safeRequest.request {
            method = HttpMethod.Get
            url(endPointService.url)
        }

        // The raw text is kept for code parsing and error reports; body() then deserializes the
        // response, and a mismatch throws JsonConvertException.
        rspBody = response.bodyAsText()
        val rspJsonObj = response.body<BaseResponse<GetPrivacyPolicyResponse>>()

        // A null code, or any code besides success and failed, goes to the unexpected-response
        // handler.
        when(ResponseErrorHandler.parseResponseCode(rspBody)?.lowercase()){
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(rspJsonObj))
            }
            ErrorCode.Failed.code -> {
                ResponseErrorHandler.handleErrorResponse(
                    this,
                    rspJsonObj,
                    endpointURI,
                    headers,
                    rspBody
                )
            }
            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(
                    this,
                    response,
                    endpointURI,
                    headers,
                    rspBody
                )
            }
        }

    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            endpointURI,
            headers,
            rspBody
        )
    } catch (e: HttpRequestTimeoutException) {
        // A timeout passes null instead of rspBody.
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointURI,
            headers,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointURI,
            headers,
            rspBody,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so it propagates rather than being reported as a general error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointURI,
            headers,
            rspBody,
            "GeneralException"
        )
    }

}
