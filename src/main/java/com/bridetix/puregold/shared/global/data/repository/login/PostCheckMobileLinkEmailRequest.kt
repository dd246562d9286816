/*
 * Sends the mobile-link email check as a POST and reports the outcome to a flow collector as
 * ApiResult values, starting with Loading. invoke first fills a throwaway request builder to
 * capture the endpoint path and a Base64 request detail. It then runs the real request, reads the
 * raw body and dispatches on the error code found in it. The path, detail and body text are shared
 * locals, so each catch branch passes on whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import api.ResponseStatus
import com.bridetix.puregold.shared.global.data.model.params.auth.PostCheckMobileLinkEmailParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostCheckMobileLinkEmailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PostCheckMobileLinkEmailRequest(
    private val safeRequest: HttpClient,
    private val body: PostCheckMobileLinkEmailParams
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<PostCheckMobileLinkEmailResponse>>>) {
        // These stay null until set, so an error raised earlier reports null for them.
        var path: String? = null
        var requestDetail: String? = null
        var bodyText: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // Same setup as the real request, only used to read the path and request detail for error reporting
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                setBody(this@PostCheckMobileLinkEmailRequest.body)

                url(ApiEndpoint.PostCheckMobileLinkEmail.path)
                // Keeps the part of the encoded path after "/rest/v2/"; if that segment is absent,
                // indexing [1] throws and the general Exception branch handles it.
                path = url.encodedPath.split("/rest/v2/")[1]
                // Inside apply, body resolves to the builder's own body as set above, not the
                // class field.
                requestDetail = (body.toString()).encodeBase64()
            }

            val response = safeRequest.prepareRequest {
                method = HttpMethod.Post
                setBody(this@PostCheckMobileLinkEmailRequest.body)

                url(ApiEndpoint.PostCheckMobileLinkEmail.path)
            }.execute()
            // The raw text is read before deserializing, so a JsonConvertException from body() can
            // still report it.
            bodyText = response.bodyAsText()
            val resp: BaseResponse<PostCheckMobileLinkEmailResponse> = response.body()
            // Lowercasing makes the match case-insensitive; a null code falls to else.
            when (ResponseErrorHandler.errorCode(bodyText)?.lowercase()) {
                ResponseStatus.Success.value() -> collector.emit(ApiResult.Success(resp))
                ResponseStatus.Failure.value() -> ResponseErrorHandler.handleFailureResponse(collector, resp, path, requestDetail, bodyText)
                else -> ResponseErrorHandler.handleUnknownErrorCode(collector, response, path, requestDetail, bodyText)
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, path, requestDetail, bodyText)
        } catch (e: HttpRequestTimeoutException) {
            // A timeout passes null as body text.
            ResponseErrorHandler.handleException(collector, e, path, requestDetail, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(collector, e, path, requestDetail, bodyText, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(collector, e, path, requestDetail, bodyText, "GeneralException")
        }
    }
}
