/*
 * Builds a flow that fetches the promo list for a type and telco provider, emitting a loading
 * state and then a success or error result. A request is first assembled without sending, so its
 * URL path and Base64 body can be passed to every error handler. The real request then runs, and
 * the error code in the raw text picks the success, failure or unparsed branch. Each exception
 * type maps to a labelled handler, except cancellation.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DataLoadFetchFlow(
    client: HttpClient,
    type: String,
    provider: String
): Flow<ApiResult<BaseResponse<List<GetDataLoadResponse>>>> = flow {
    // These stay null until their step runs, so handlers see null for anything not yet captured.
    var lastUrl: String? = null
    var lastRequestBody: String? = null
    var lastRawResponse: String? = null

    try {
        emit(ApiResult.Loading)

        val apiEndpoint = ApiEndpoint.GetJaldetiaPromos

        // Build the request separately to capture its URL and body
        val urlBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url(apiEndpoint.path)

            // Add query parameters
            parameter("type", type)
            parameter("telco", provider)
        }

        // Extract the part of the URL after the API prefix
        val urlString = urlBuilder.url.buildString()
        // Keeps the text after the first "/rest/v2/", e.g. ".../rest/v2/promos?type=a" gives
        // "promos?type=a".
        lastUrl = urlString.split("/rest/v2/")[1]

        // Nothing sets a body on this builder, so this encodes the string form of its default
        // body.
        val params = urlBuilder.body.toString()
        lastRequestBody = params.encodeBase64()

        // Repeats the builder's path and parameters; keep both in step so the captured URL matches
        // the sent one.
        val response: HttpResponse = client.get {
            url(apiEndpoint.path)
            parameter("type", type)
            parameter("telco", provider)
        }

        // Get raw response for error handling
        val rawBody = response.bodyAsText()
        lastRawResponse = rawBody

        // Try to parse the response
        val responseObj = response.body<BaseResponse<List<GetDataLoadResponse>>>()

        val errorCode = ResponseErrorHandler.extractErrorCode(lastRawResponse)
        // A null code falls through to the unparsed branch.
        when (errorCode?.lowercase()) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(responseObj))
            }
            ErrorCode.Failure.code -> {
                ResponseErrorHandler.handleErrorResponse(this, responseObj, lastUrl, lastRequestBody, lastRawResponse)
            }
            else -> {
                ResponseErrorHandler.handleUnparsedResponse(this, response, lastUrl, lastRequestBody, lastRawResponse)
            }
        }

    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, lastUrl, lastRequestBody, lastRawResponse)
    } catch (e: HttpRequestTimeoutException) {
        // A timeout passes no raw response to the handler.
        ResponseErrorHandler.handleError(this, e, lastUrl, lastRequestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleError(this, e, lastUrl, lastRequestBody, lastRawResponse, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation from becoming an error emission.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleError(this, e, lastUrl, lastRequestBody, lastRawResponse, "GeneralException")
    }
}
