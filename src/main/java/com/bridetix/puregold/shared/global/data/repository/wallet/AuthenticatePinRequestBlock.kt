/*
 * Sends a POST to the PIN-authentication endpoint and reports its progress to a flow collector as
 * ApiResult values. Loading is emitted first. Then comes either Success or whatever
 * ResponseErrorHandler emits for a failure code, an unrecognized code or a caught exception. The
 * API route, the Base64 body text and the raw response text are captured step by step, and every
 * error path receives them. A failure before one of them is set leaves that value null in the
 * report.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.AuthenticatePINResponse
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
import io.ktor.http.encodedPath
import io.ktor.http.content.NullBody
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class AuthenticatePinRequestBlock(
    private val safeRequest: HttpClient,
    private val body: AuthenticatePINParams?
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<AuthenticatePINResponse>>>) {
        // These three are declared outside the try so every catch block can pass along whatever
        // was captured before the failure.
        var apiRoute: String? = null
        var endpointWithData: String? = null
        var responseBody: String? = null
        try {
            // Loading goes out before any request work, so collectors see it even when building or
            // sending fails.
            collector.emit(ApiResult.Loading)

            // Built separately from the executed request; only used to describe the call in error reports.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.AuthenticatePIN.path)
                setBody(this@AuthenticatePinRequestBlock.body ?: NullBody, typeInfo<AuthenticatePINParams>())
            }
            // Keeps the part of the path after "/rest/v2/". For example, a path ending
            // "/rest/v2/wallet/pin" gives "wallet/pin". If that segment is absent, index 1 throws
            // and the general Exception branch reports with apiRoute still null.
            apiRoute = requestBuilder.url.encodedPath.split("/rest/v2/")[1]

            // The request body's string form is Base64-encoded so it can travel as a single token
            // in error reports.
            endpointWithData = requestBuilder.body.toString().encodeBase64()

            val apiResponse = safeRequest.prepareRequest {
                method = HttpMethod.Post
                url(ApiEndpoint.AuthenticatePIN.path)
                setBody(this@AuthenticatePinRequestBlock.body ?: NullBody, typeInfo<AuthenticatePINParams>())
            }.execute().run {
                // The raw text is stored before the typed decode on the next line. A
                // JsonConvertException can then still report the body the server sent.
                responseBody = bodyAsText()
                // The pair keeps the decoded body for the success and failure handlers, and the
                // HttpResponse itself for the unrecognized-code handler.
                Pair(body<BaseResponse<AuthenticatePINResponse>>(), this)
            }

            val currentErrorCode =
                ResponseErrorHandler.extractErrorCode(responseBody)?.lowercase()
            when (currentErrorCode) {
                ErrorCode.Success.value -> {
                    collector.emit(ApiResult.Success(apiResponse.first))
                }
                ErrorCode.Failure.value -> {
                    ResponseErrorHandler.handleFailureCode(
                        collector,
                        apiResponse.first,
                        apiRoute,
                        endpointWithData,
                        responseBody
                    )
                }
                else -> {
                    // Any code other than the success and failure values lands here, together with
                    // the raw response.
                    ResponseErrorHandler.handleUnrecognizedCode(
                        collector,
                        apiResponse.second,
                        apiRoute,
                        endpointWithData,
                        responseBody
                    )
                }
            }
        } catch (e: ResponseException) {
            // Receives whatever route, body and response text were set before the exception. The
            // response text stays null if the exception came before the text was read.
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                apiRoute,
                endpointWithData,
                responseBody
            )
        } catch (e: HttpRequestTimeoutException) {
            // No response body is passed for a timeout.
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiRoute,
                endpointWithData,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiRoute,
                endpointWithData,
                responseBody,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating instead of
            // being emitted as a GeneralException result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.emitError(
                collector,
                e,
                apiRoute,
                endpointWithData,
                responseBody,
                "GeneralException"
            )
        }
    }
}
