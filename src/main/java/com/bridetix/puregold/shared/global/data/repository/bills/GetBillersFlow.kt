/*
 * Runs one biller-list request as a flow: it emits Loading, POSTs the params to the GetBillers
 * endpoint, then emits Success or passes the result to ResponseErrorHandler. A separate request
 * builder is filled first only to record the path and a Base64 body, which every error handler
 * receives along with the raw response text. The branch is picked from a status parsed out of that
 * text, not from the HTTP status.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.http.HttpMethod

import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillersParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

internal suspend fun FlowCollector<ApiResult<BaseResponse<List<GetBillersResponse>>>>.getBillersFlow(
    client: HttpClient,
    params: GetBillersParams?
) {
    // These are set outside the try, step by step, so each catch can report what was captured
    // before the failure; any value still null was never reached.
    var path: String? = null
    var requestBody: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)

        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GetBillers.path)
            setBody(params)
        }
        // Part of the request URL after the API base path
        path = requestBuilder.url.buildString().split("/rest/v2/")[1]
        requestBody = requestBuilder.body.toString().encodeBase64()

        val httpResponse: HttpResponse =
            client.request {  method = HttpMethod.Post
                url(ApiEndpoint.GetBillers.path)
                setBody(params)
            }
        // The text is read before deserializing, so it is already set if body() throws
        // JsonConvertException.
        responseText = httpResponse.bodyAsText()
        val response: BaseResponse<List<GetBillersResponse>> = httpResponse.body()

        // Status taken from the raw response text decides how the result is emitted
        val errorCode = ResponseErrorHandler.parseStatusCode(responseText)?.lowercase()
        // A null parse result falls to the else branch.
        when (errorCode) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(response))
            }

            ErrorCode.Failure.code -> {
                ResponseErrorHandler.emitFailureResponse(this, response, path, requestBody, responseText)
            }

            else -> {
                ResponseErrorHandler.emitUnexpectedResponse(this, httpResponse, path, requestBody, responseText)
            }
        }

    } catch (re: ResponseException) {
        ResponseErrorHandler.emitResponseException(this, re, path, requestBody, responseText)

    } catch (timeout: HttpRequestTimeoutException) {
        ResponseErrorHandler.emitException(this, timeout, path, requestBody, null, "HttpRequestTimeout")

    } catch (je: JsonConvertException) {
        ResponseErrorHandler.emitException(this, je, path, requestBody, responseText, "UnexpectedResponseError")

    } catch (ex: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being emitted as a
        // GeneralException result.
        if (ex is CancellationException) throw ex
        ResponseErrorHandler.emitException(this, ex, path, requestBody, responseText, "GeneralException")
    }
}
