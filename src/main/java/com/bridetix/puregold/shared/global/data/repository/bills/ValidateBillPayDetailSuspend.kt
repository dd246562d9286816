/*
 * Validates bill-pay details by posting the given params and reporting progress and outcome as
 * ApiResult values to the calling flow collector. Loading is emitted first. The request is built
 * once locally to capture a relative path and encoded headers for error reporting, then sent for
 * real. The error code read from the raw response text chooses Success or a ResponseErrorHandler
 * branch. Every exception path also goes to the handler, except cancellation, which is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ErrorCode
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
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<ValidateBillPayDetailResponse>>>.validateBillPayDetail(
    client: HttpClient,
    body: ValidateBillPayDetailParams?
) {
    emit(ApiResult.Loading)

    // Declared outside the try so each catch can pass on whatever was captured before the failure;
    // a null means the failure came before that step.
    var path: String? = null
    var headers: String? = null
    var responseString: String? = null

    try {
        // This builder is never sent; it only yields path and headers. An exception here, such as
        // a path without "/rest/v2/", reaches the general catch with both still null.
        val req = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostValidateTollWayLoad.path)

            setBody(body)
        }

        // Path relative to the API base, passed along for error reporting
        path = req.url.encodedPath.split("/rest/v2/")[1]
        headers = req.headers.toString().encodeBase64()

        // The sent request repeats the builder's method, endpoint and body.
        val call = client.request({
            method = HttpMethod.Post
            url(ApiEndpoint.PostValidateTollWayLoad.path)

            setBody(body)
        })

        // Read as text before the typed decode, so a JsonConvertException from the next line still
        // has the raw body to report.
        responseString = call.bodyAsText()
        val response = call.body<BaseResponse<ValidateBillPayDetailResponse>>()
        // Lowercased before comparison; a null code matches neither branch and falls to the
        // unknown-response handler.
        val code = ResponseErrorHandler.errorCode(responseString)?.lowercase()

        when {
            code == ErrorCode.Success.code -> {
                emit(ApiResult.Success(response))
            }

            code == ErrorCode.Error.code -> {
                ResponseErrorHandler.handleErrorResponse(
                    this, response,
                    path,
                    headers,
                    responseString
                )
            }

            else -> {
                ResponseErrorHandler.handleUnknownResponse(
                    this, call,
                    path,
                    headers,
                    responseString
                )
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this, e,
            path,
            headers,
            responseString
        )
    } catch (e: HttpRequestTimeoutException) {
        // The timeout handler is passed null instead of any captured response text.
        ResponseErrorHandler.handleException(
            this, e,
            path,
            headers,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this, e,
            path,
            headers,
            responseString,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Cancellation is an Exception subtype, so without this rethrow a cancelled coroutine
        // would be reported as a GeneralException instead of stopping.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this, e,
            path,
            headers,
            responseString,
            "GeneralException"
        )
    }
}
