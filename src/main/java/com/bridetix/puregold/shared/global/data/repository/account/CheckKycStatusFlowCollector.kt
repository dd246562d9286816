/*
 * Fetches the KYC verification status with a GET request and reports the progress and outcome to a
 * flow collector as ApiResult values. Loading is emitted first. The response is then read both as
 * raw text and as a parsed BaseResponse. The error code found in the raw text chooses between
 * success, handled failure and unexpected-response handling. Every failure path passes
 * ResponseErrorHandler whatever request context was captured before it happened.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.CheckKycVerificationStatusResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CheckKycStatusFlowCollector(private val client: HttpClient) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<CheckKycVerificationStatusResponse>>>) {
        // These three are declared outside the try so the catch blocks can report them. Any value
        // not yet reached when an exception is thrown stays null.
        var apiReferenceId: String? = null
        var currentEndpoint: String? = null
        var rawResponse: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // This builder is never sent; it only supplies the reference id and the encoded body
            // below.
            val httpRequestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetKycVerificationStatus.path)
            }

            // Part of the request URL after the REST base path
            apiReferenceId =
                httpRequestBuilder.url.buildString().split("/rest/v2/")[1]
            // Encodes the toString() of the unsent builder's body, not its URL.
            currentEndpoint = (httpRequestBuilder.body.toString()).encodeBase64()

            // The method and path here must match the builder above, or the reported reference id
            // will not describe the request actually sent.
            val response: HttpResponse = client.request {
                method = HttpMethod.Get
                url(ApiEndpoint.GetKycVerificationStatus.path)
            }

            rawResponse = response.bodyAsText()
            // Parsing happens before the code check, so a malformed body lands in the
            // JsonConvertException catch with rawResponse already set.
            val result = response.body<BaseResponse<CheckKycVerificationStatusResponse>>()
            // The code is lowercased before comparison. A missing code (null) falls to the else
            // branch.
            when (ResponseErrorHandler.getErrorCode(rawResponse)?.lowercase()) {
                ErrorCode.Success.code() -> {
                    collector.emit(ApiResult.Success(result))
                }

                ErrorCode.Failure.code() -> {
                    ResponseErrorHandler.handleResponseError(
                        collector, result, apiReferenceId, currentEndpoint, rawResponse
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedError(
                        collector, response, apiReferenceId, currentEndpoint, rawResponse
                    )
                }
            }
        } catch (e: ResponseException) {
            // If the request itself throws this, rawResponse is still null.
            ResponseErrorHandler.handleNotFoundException(collector, e, apiReferenceId, currentEndpoint, rawResponse)
        } catch (e: HttpRequestTimeoutException) {
            ResponseErrorHandler.handleException(
                collector, e, apiReferenceId, currentEndpoint, null, "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector, e, apiReferenceId, currentEndpoint, rawResponse, "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as an error
            // result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                collector, e, apiReferenceId, currentEndpoint, rawResponse, "GeneralException"
            )
        }
    }
}
