/*
 * Fetches biller details with one POST and reports the outcome through the given FlowCollector:
 * Loading first, then Success or an error that ResponseErrorHandler emits. A separate builder
 * supplies the endpoint suffix and a Base64 form of the body, which go with every error report
 * along with the raw response text. The response is read twice, as text to find the error code and
 * as the typed model.
 */
package com.bridetix.puregold.shared.global.data.repository.bills

import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.endpoints.ErrorCode
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillerDetailParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillerDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class BillerDetailFetchFlow(
    private val client: HttpClient,
    private val body: GetBillerDetailParams,
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<GetBillerDetailResponse>>>,
    ) {
        // These start null so each catch block reports whatever was derived before the failure,
        // e.g. a timeout during execute still carries endpoint and requestUrl.
        var endpoint: String? = null
        var requestUrl: String? = null
        var errorResponse: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // Built only to derive the details that are reported with errors
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetBiller.path)
                setBody(this@BillerDetailFetchFlow.body)
                // Type info falls back to null when reflection cannot resolve it
            }
            // Keeps the text after "/rest/v2/", so "/x/rest/v2/a/b" gives "a/b"; a path without
            // that segment makes [1] throw, and the general handler then reports with endpoint
            // still null.
            endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]

            // Encodes the string form of whatever setBody stored, not a serialized JSON payload.
            requestUrl = requestBuilder.body.toString().encodeBase64()

            val statementBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetBiller.path)
                setBody(this@BillerDetailFetchFlow.body)
            }
            val httpResponse = HttpStatement(statementBuilder, client).execute()
            // Text is read before typed decoding so a JsonConvertException can still report the
            // raw body.
            errorResponse = httpResponse.bodyAsText()
            val response = httpResponse.call.body<BaseResponse<GetBillerDetailResponse>>()

            // A null or unrecognized code, once lowercased, falls through to handleOtherError.
            val errorCode = ResponseErrorHandler.extractErrorCode(errorResponse)?.lowercase()
            when {
                errorCode == ErrorCode.Success.code -> collector.emit(ApiResult.Success(response))
                errorCode == ErrorCode.Failure.code -> ResponseErrorHandler.handleFailureResponse(collector, response, endpoint, requestUrl, errorResponse)
                else -> ResponseErrorHandler.handleOtherError(collector, httpResponse, endpoint, requestUrl, errorResponse)
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseError(collector, e, endpoint, requestUrl, errorResponse)
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts are reported without response text.
            ResponseErrorHandler.handleError(collector, e, endpoint, requestUrl, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleError(collector, e, endpoint, requestUrl, errorResponse, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an
            // emitted error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleError(collector, e, endpoint, requestUrl, errorResponse, "GeneralException")
        }
    }
}
