/*
 * Emits the loading, success or error results of a single FAQ GET call into a flow collector.
 * Loading is emitted first, then the request runs through the given client, and its raw text is
 * kept along with the request path and encoded body. A response code pulled from that text picks
 * success, reported failure or unexpected handling. Every thrown exception is routed to
 * ResponseErrorHandler with whichever of the three recorded values had been filled in by then.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline

import io.ktor.util.encodeBase64
import io.ktor.http.HttpMethod
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

internal suspend fun FlowCollector<ApiResult<BaseResponse<List<GetFaqResponse>>>>.fetchGuidelineFaq(
    client: HttpClient
) {
    var requestUrl: String? = null
    var requestFilterQueries: String? = null
    var requestBody: String? = null
    try {
        emit(ApiResult.Loading)
        // Built once only to record the request's path and content for error reporting.
        val faqRequest = HttpRequestBuilder()
        faqRequest.method = HttpMethod.Get
        faqRequest.url(ApiEndpoint.GetSupportFAQ.path())
        // Keeps only the part after "/rest/v2/"; if the URL lacks that segment, indexing throws
        // and the general handler reports with requestUrl still null.
        requestUrl = faqRequest.url.buildString().split("/rest/v2/")[1]
        requestFilterQueries = (faqRequest.body.toString()).encodeBase64()

        val executedRequest = HttpRequestBuilder()
        executedRequest.method = HttpMethod.Get
        executedRequest.url(ApiEndpoint.GetSupportFAQ.path())
        val httpResponse = HttpStatement(executedRequest, client).execute()
        val responseBody = httpResponse.bodyAsText()
        // Stored before decoding so that a JsonConvertException on the next step is still reported
        // with the raw text.
        requestBody = responseBody

        val response = httpResponse.body<BaseResponse<List<GetFaqResponse>>>()

        // Lowercased before matching; a null code falls to the else branch.
        val errorCode = ResponseErrorHandler.extractResponseCode(responseBody)?.lowercase()
        when (errorCode) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(response))
            }

            ErrorCode.Failure.code -> {
                ResponseErrorHandler.handleErrorResponse(this, response, requestUrl, requestFilterQueries, requestBody)
            }

            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(this, httpResponse, requestUrl, requestFilterQueries, requestBody)
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, requestUrl, requestFilterQueries, requestBody)
    } catch (e: HttpRequestTimeoutException) {
        // The timeout is raised while executing, before the body is read, so no body is passed.
        ResponseErrorHandler.handleException(this, e, requestUrl, requestFilterQueries, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, requestUrl, requestFilterQueries, requestBody, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates rather than being reported as an error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, requestUrl, requestFilterQueries, requestBody, "GeneralException")
    }
}
