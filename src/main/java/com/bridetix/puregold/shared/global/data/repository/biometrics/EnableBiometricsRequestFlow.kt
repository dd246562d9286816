/*
 * Runs one POST request that enables biometrics and reports it as a cold flow of ApiResult values:
 * Loading first, then either Success or whatever ResponseErrorHandler emits for failures. The
 * endpoint, encoded body and raw response text are filled in step by step in local variables, so
 * every catch block passes on whatever was known when the failure happened. The branch is chosen
 * by the status string read from the response text, not by the HTTP status code.
 */
package com.bridetix.puregold.shared.global.data.repository.biometrics

import io.ktor.util.encodeBase64
import io.ktor.http.HttpMethod
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.biometrics.EnableBiometricsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The body may be null and is handed unchanged to setBody on both builders.
 */
internal class EnableBiometricsRequestFlow(
    private val safeRequest: HttpClient,
    private val body: EnableBiometricsParams?,
) {
    /**
     * The flow is cold, so each collection sends a new request.
     */
    operator fun invoke(): Flow<ApiResult<BaseResponse<EnableBiometricsResponse>>> = flow {
        emit(ApiResult.Loading)

        // These stay null until assigned, so a failure before a step reports null for that value.
        var endpoint: String? = null
        var responseUrl: String? = null
        var rawResponseText: String? = null

        try {
            // Separate builder, only used to describe the request for error reporting
            val requestInfo = HttpRequestBuilder()
                .apply {
                    method = HttpMethod.Post
                    url(ApiEndpoint.EnableBiometrics.path)
                    setBody(this@EnableBiometricsRequestFlow.body)
                }

            // Part of the address after the REST prefix
            endpoint = requestInfo.url.buildString()
                .split("/rest/v2/")[1]

            // Holds the Base64 of the body's toString, taken from the reporting builder before
            // anything is sent.
            responseUrl =
                (
                    requestInfo.body.toString()
                ).encodeBase64()

            // A fresh builder with the same method, path and body is the one actually executed.
            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(ApiEndpoint.EnableBiometrics.path)
                    setBody(this@EnableBiometricsRequestFlow.body)
                },
                safeRequest,
            ).execute()

            // The text is read before deserialization so that a JsonConvertException on the next
            // line can still report it.
            rawResponseText = response.bodyAsText()

            val res = response.call.body<BaseResponse<EnableBiometricsResponse>>()

            // A missing status gives null, which matches neither code and goes to the
            // unexpected-response branch.
            val eCode = ResponseErrorHandler.extractStatus(rawResponseText)?.lowercase()

            if (eCode == ErrorCode.Success.code) {
                emit(ApiResult.Success(res))
            } else if (eCode == ErrorCode.Failure.code) {
                // The handlers receive this FlowCollector and emit the error result themselves.
                ResponseErrorHandler.handleFailedResponse(
                    this,
                    res,
                    endpoint,
                    responseUrl,
                    rawResponseText
                )
            } else {
                ResponseErrorHandler.handleUnexpectedResponse(
                    this,
                    response,
                    endpoint,
                    responseUrl,
                    rawResponseText
                )
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                this,
                e,
                endpoint,
                responseUrl,
                rawResponseText
            )
        } catch (e: HttpRequestTimeoutException) {
            // No response text is reported for a timeout
            ResponseErrorHandler.handleException(
                this,
                e,
                endpoint,
                responseUrl,
                null,
                "HttpRequestTimeout",
            )
        } catch (e: JsonConvertException) {
            // Parse failures of the typed body land here together with the raw text.
            ResponseErrorHandler.handleException(
                this,
                e,
                endpoint,
                responseUrl,
                rawResponseText,
                "UnexpectedResponseError",
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so it stops the coroutine instead of being emitted as an
            // error.
            if (e is CancellationException) throw e
            // If the path lacks "/rest/v2/", indexing the split result throws and ends up here
            // with endpoint still null.
            ResponseErrorHandler.handleException(
                this,
                e,
                endpoint,
                responseUrl,
                rawResponseText,
                "GeneralException",
            )
        }
    }
}
