/*
 * Posts an e-wallet bills payment request through Ktor and emits the outcome into a flow as
 * ApiResult values. Loading is emitted first. The response text is then read, and its error code
 * selects Success, the failed-response handler or the unsuccessful-response handler. Exceptions
 * other than cancellation go to a ResponseErrorHandler method, together with whatever path, base64
 * query and body text were captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostBillsPaymentResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<PostBillsPaymentResponse>>>.postECPayTransaction(
    client: HttpClient,
    body: PostECPayTransactionParams,
) {
    // Declared outside the try so every catch branch can pass on what was captured; each stays
    // null if the failure happens before it is assigned.
    var path: String? = null
    var query: String? = null
    var bodyResponse: String? = null

    try {
        emit(ApiResult.Loading)

        // Built only to derive the path and query handed to the error handlers
        val request = HttpRequestBuilder().apply {
            url(ApiEndpoint.PostECPayPWalletTransaction.path)
            setBody(body)
        }

        // Keeps only the text after "/rest/v2/"; if the URL lacks that segment, index 1 throws
        // IndexOutOfBoundsException, which lands in the general Exception branch.
        path = request.url.buildString().split("/rest/v2/")[1]
        query = request.body.toString().encodeBase64()

        val response = client.request {
            method = HttpMethod.Post
            url(ApiEndpoint.PostECPayPWalletTransaction.path)
            setBody(body)
        }

        // Read as text before decoding, so the JSON-conversion branch can still report the raw
        // body and the error code can be pulled from it.
        bodyResponse = response.bodyAsText()

        val result = response.body<BaseResponse<PostBillsPaymentResponse>>()
        val errorCode = ResponseErrorHandler.getErrorCode(bodyResponse)

        // The code is lowercased before matching; a null code falls through to the else branch.
        when (errorCode?.lowercase()) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(result))
            }
            ErrorCode.Failed.code -> {
                ResponseErrorHandler.handleErrorResponse(
                    this,
                    result,
                    path,
                    query,
                    bodyResponse
                )
            }
            else -> {
                ResponseErrorHandler.handleUnsuccessfulResponse(
                    this,
                    response,
                    path,
                    query,
                    bodyResponse
                )
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            path,
            query,
            bodyResponse
        )
    } catch (e: HttpRequestTimeoutException) {
        // The timeout branch passes no body text, only the label.
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            query,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            query,
            bodyResponse,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a
        // GeneralException.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            path,
            query,
            bodyResponse,
            "GeneralException"
        )
    }
}
