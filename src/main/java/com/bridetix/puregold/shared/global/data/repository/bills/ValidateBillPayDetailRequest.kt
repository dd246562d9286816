/*
 * Sends a POST that validates bill-pay details and reports progress and outcome as ApiResult
 * values emitted into the calling flow. It emits Loading first, then emits Success or hands off to
 * ResponseErrorHandler, based on the status read from the raw body text. The URL path and HTTP
 * method are captured before the request is sent, so every error path can report them.
 * Cancellation is rethrown rather than reported.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.ValidateBillPayDetailResponse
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
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

suspend fun FlowCollector<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>>.ValidateBillPayDetailRequest(
    client: HttpClient,
    params: ValidateBillPayDetailParams,
) {
    // These are nullable and declared outside try so each catch can pass whatever was set before
    // the failure; a failure before the path is captured reports null.
    var urlPath: String? = null
    var methodHttpRequest: String? = null
    var responseBody: String? = null

    try {
        emit(ApiResult.Loading)

        // Built on its own so the path and method are known for error reporting
        val httpRequest = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostValidateBillsPay.path)
            setBody(params)
        }

        // Keeps only the part after "/rest/v2/", so a URL ending in /rest/v2/a/b gives "a/b"; if
        // that segment is absent, index 1 throws and the general catch reports it.
        urlPath = httpRequest.url.buildString().split("/rest/v2/")[1]
        // For a POST this gives "post".
        methodHttpRequest = httpRequest.method.toString().toLowerCasePreservingASCIIRules()

        // This repeats the method, URL and body of the builder above, so both must change together
        // or the reported path and method will not match the sent request.
        val response = client.request {
            method = HttpMethod.Post
            url(ApiEndpoint.PostValidateBillsPay.path)
            setBody(params)
        }

        // The text is kept so the status can be parsed from it and attached to error reports.
        responseBody = response.bodyAsText()
        val baseResponse = response.body<BaseResponse<ValidateBillPayDetailResponse>>()

        // The status is lowercased before matching; a null status falls to the unexpected-response
        // branch.
        when (ResponseErrorHandler.extractStatus(responseBody)?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(baseResponse))
            }

            ErrorCode.Failure.value -> {
                ResponseErrorHandler.handleErrorResponse<BaseResponse<ValidateBillPayDetailResponse>>(
                    this,
                    baseResponse,
                    urlPath,
                    methodHttpRequest,
                    responseBody
                )
            }

            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(
                    this,
                    response,
                    urlPath,
                    methodHttpRequest,
                    responseBody
                )
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            urlPath,
            methodHttpRequest,
            responseBody,
        )
    } catch (e: HttpRequestTimeoutException) {
        // Passes null as the body text.
        ResponseErrorHandler.handleException(
            this,
            e,
            urlPath,
            methodHttpRequest,
            null,
            "HttpRequestTimeout",
        )
    } catch (e: JsonConvertException) {
        // Deserialization failed, so the raw text is passed for diagnosis.
        ResponseErrorHandler.handleException(
            this,
            e,
            urlPath,
            methodHttpRequest,
            responseBody,
            "UnexpectedResponseError",
        )
    } catch (e: Exception) {
        // CancellationException is an Exception, so without this rethrow, cancelling the collector
        // would be reported as a general error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            urlPath,
            methodHttpRequest,
            responseBody,
            "GeneralException",
        )
    }
}
