/*
 * Runs one request for bills-pay transactions from inside a flow, emitting Loading first and then
 * either Success or a result produced by ResponseErrorHandler. The response is read as raw text
 * and also parsed, and the status taken from the text picks the branch. The request path, request
 * body and response text are captured step by step, so each error handler gets whatever was
 * reached before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class BillsPaymentsFlowContinuation(private val safeRequest: HttpClient) {
    suspend operator fun FlowCollector<ApiResult<BaseResponse<List<GetBillsPaymentsResponse>>>>.invoke() {
        // These stay null until their step runs, so a catch block may receive null for any step
        // not yet reached.
        var url: String? = null
        var body: String? = null
        var response: String? = null
        try {
            this.emit(ApiResult.Loading)
            val result = safeRequest.request {
                url(ApiEndpoint.GetBillsPayTransactions.path)

                val path = this.url.encodedPath
                // Keeps the part after "/rest/v2/"; if the path lacks that segment, index 1 throws
                // and the general Exception branch handles it.
                url = path.split("/rest/v2/")[1]
                // The builder's body, as a string and Base64-encoded, is kept only to pass to the
                // handlers.
                body = this.body.toString().encodeBase64()
            }
            // Reading the text before parsing lets a JsonConvertException still report the raw
            // response.
            response = result.bodyAsText()

            // Parsing happens before the status check, so a body that does not fit this type fails
            // here whatever its status.
            val responseStatus: BaseResponse<List<GetBillsPaymentsResponse>> = result.body()
            // The status is read from the raw body text, not from the parsed response.
            when (ResponseErrorHandler.extractStatus(response)?.lowercase()) {
                ErrorCode.Success.value -> {
                    this.emit(ApiResult.Success(responseStatus))
                }

                ErrorCode.Failure.value -> {
                    ResponseErrorHandler.handleFailureResponse(this, responseStatus, url, body, response)
                }

                else -> {
                    // Unlike the failure branch, this handler gets the raw HTTP response rather
                    // than the parsed one.
                    ResponseErrorHandler.handleUnexpectedResponse(this, result, url, body, response)
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(this, e, url, body, response)
        } catch (e: HttpRequestTimeoutException) {
            // Passes null for the response text, since the handler here does not receive what was
            // captured.
            ResponseErrorHandler.handleException(
                this,
                e,
                url,
                body,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                this,
                e,
                url,
                body,
                response,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not turned into an emitted error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                this,
                e,
                url,
                body,
                response,
                "GeneralException"
            )
        }
    }

}
