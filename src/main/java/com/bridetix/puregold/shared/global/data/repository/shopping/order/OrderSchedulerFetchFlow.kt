/*
 * Runs one POST request for order schedulers and reports each stage to a flow collector, starting
 * with Loading and ending with success or an error. A preview request is built first only to
 * capture the endpoint path and an encoded method name. Those values and the raw response text are
 * kept in local variables so that every error branch and catch block can pass on whatever was
 * captured before the failure. The outcome is chosen from the error code found in the response
 * text, and error cases are passed to ResponseErrorHandler with an error-type label.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import io.ktor.client.HttpClient
import io.ktor.util.encodeBase64
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * When params is null, the request body is NullBody; otherwise params is sent as the body.
 */
class OrderSchedulerFetchFlow(
    private val safeRequest: HttpClient,
    private val params: GetOrderSchedulerParams?
) {

    @OptIn(InternalAPI::class)
    suspend operator fun invoke(
        emit: FlowCollector<ApiResult<BaseResponse<List<GetOrderSchedulerResponse>>>>
    ) {

        emit.emit(ApiResult.Loading)

        // These stay null until their step completes, so a handler receives only the values
        // captured before the failure.
        var lastEndpoint: String? = null
        var lastMethod: String? = null
        var responseText: String? = null

        try {
            // Built only to derive the endpoint and method reported on errors
            val previewReq = HttpRequestBuilder().apply {
                method = HttpMethod.Post

                url(ApiEndpoint.GetOrderSchedulers.path)

                body = if (params == null) NullBody else params

                bodyType = typeInfo<GetOrderSchedulerParams>()
            }

            // Keeps the text after "/rest/v2/", so "host/rest/v2/a/b" gives "a/b". If the URL has
            // no such segment, index 1 throws and the general Exception branch runs with
            // lastEndpoint still null.
            val endpointWithParams = previewReq.url.buildString().split("/rest/v2/")[1]
            lastEndpoint = endpointWithParams
            lastMethod = previewReq.method.toString().encodeBase64()

            val httpResponse = safeRequest.request {
                method = HttpMethod.Post

                url(ApiEndpoint.GetOrderSchedulers.path)

                body = if (params == null) NullBody else params

                bodyType = typeInfo<GetOrderSchedulerParams>()
            }

            // The raw text is stored before the typed body is read, so a JSON conversion failure
            // in the next line can still report what the server sent.
            responseText = httpResponse.bodyAsText()
            val apiResponse: BaseResponse<List<GetOrderSchedulerResponse>> = httpResponse.body()

            // The extracted code is lowercased before comparison. A missing code yields null and
            // falls through to the else branch.
            when (ResponseErrorHandler.extractErrorCode(responseText)?.lowercase()) {
                ErrorCode.Success.code -> {
                    // Success
                    emit.emit(ApiResult.Success(apiResponse))
                }

                ErrorCode.Failure.code -> {
                    // At this point endpointWithParams holds the same value as lastEndpoint.
                    ResponseErrorHandler.handleFailure(
                        emit,
                        apiResponse,
                        endpointWithParams,
                        lastMethod,
                        responseText
                    )
                }

                else -> {
                    // Unknown error code
                    ResponseErrorHandler.handleOtherError(
                        emit,
                        httpResponse,
                        lastEndpoint,
                        lastMethod,
                        responseText
                    )
                }
            }

        } catch (e: ResponseException) {
            // Client-raised HTTP error responses end up here, together with whatever endpoint,
            // method and text were already captured.
            ResponseErrorHandler.handleResponseError(
                emit,
                e,
                lastEndpoint,
                lastMethod,
                responseText
            )
        } catch (e: HttpRequestTimeoutException) {
            // Passes null for the text because a timeout leaves no response body to report.
            ResponseErrorHandler.handleException(
                emit,
                e,
                lastEndpoint,
                lastMethod,
                null,
                errorType = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            // Typed deserialization failed, so the raw text read just before is passed along for
            // diagnosis.
            ResponseErrorHandler.handleException(
                emit,
                e,
                lastEndpoint,
                lastMethod,
                responseText,
                errorType = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a GeneralException.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                emit,
                e,
                lastEndpoint,
                lastMethod,
                responseText,
                errorType = "GeneralException"
            )
        }
    }
}
