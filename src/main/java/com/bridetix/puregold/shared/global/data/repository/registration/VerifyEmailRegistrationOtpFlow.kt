/*
 * Sends an email registration OTP verification as a POST request and reports its progress and
 * outcome to a flow collector as ApiResult values. The collector first gets Loading, then either
 * Success or whatever ResponseErrorHandler emits for failure codes, unrecognised codes or
 * exceptions. Three local strings hold the request path, an encoded request body and the raw
 * response text as each becomes known, so every error handler gets the details gathered up to the
 * point of failure.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class VerifyEmailRegistrationOtpFlow(
    private val safeRequestClient: HttpClient,
    private val body: VerifyEmailRegistrationOtpParams
) {
    /**
     * Runs the request inside the collector's coroutine; every outcome after Loading is emitted by
     * this method or by ResponseErrorHandler, and the only exception it lets escape is
     * CancellationException.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<Unit>>>) {
        // Request details kept for error reporting in the handlers below
        var endpointPath: String? = null
        var requestUrl: String? = null
        var responseAsText: String? = null
        try {
            collector.emit(ApiResult.Loading)

            // This builder is never sent; it exists only to derive the path and body string used
            // in error reports, while the real request is built again below.
            val request = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostEmailOtpRegistration.path)
                setBody(this@VerifyEmailRegistrationOtpFlow.body)
            }
            // Keeps the text after "/rest/v2/"; if the built URL lacks that segment, index 1
            // throws and the generic catch reports with endpointPath still null.
            endpointPath = request.url.buildString().split("/rest/v2/")[1]
            requestUrl = (request.body.toString()).encodeBase64()


            val statement = safeRequestClient.preparePost {
                url(ApiEndpoint.PostEmailOtpRegistration.path)
                setBody(this@VerifyEmailRegistrationOtpFlow.body)
            }
            val httpResponse = statement.execute()
            // The raw text is captured before deserialising, so a JsonConvertException on the next
            // line still reports the response text.
            responseAsText = httpResponse.bodyAsText()
            val postEmailResponse: BaseResponse<Unit> = httpResponse.body()
            // The extracted code is lowercased before matching; a null code, meaning none was
            // found, falls through to the else branch.
            when (ResponseErrorHandler.extractErrorCode(responseAsText)?.lowercase()) {
                ErrorCode.Success.value -> {
                    collector.emit(ApiResult.Success(postEmailResponse))
                }


                ErrorCode.Failure.value -> {
                    ResponseErrorHandler.handleFailureResponse(
                        collector,
                        postEmailResponse,
                        endpointPath,
                        requestUrl,
                        responseAsText
                    )
                }

                else -> {

                    ResponseErrorHandler.handleOtherErrorCode(
                        collector,
                        httpResponse,
                        endpointPath,
                        requestUrl,
                        responseAsText
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                endpointPath,
                requestUrl,
                responseAsText
            )
        } catch (e: HttpRequestTimeoutException) {
            // A timeout passes null response text because no response was read.
            ResponseErrorHandler.handleGeneralError(
                collector = collector,
                exception = e,
                endpoint = endpointPath,
                requestUrl = requestUrl,
                responseText = null,
                keyCode = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleGeneralError(
                collector = collector,
                exception = e,
                endpoint = endpointPath,
                requestUrl = requestUrl,
                responseText = responseAsText,
                keyCode = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // emitted as a general error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleGeneralError(
                collector = collector,
                exception = e,
                endpoint = endpointPath,
                requestUrl = requestUrl,
                responseText = responseAsText,
                keyCode = "GeneralException"
            )
        }
    }
}
