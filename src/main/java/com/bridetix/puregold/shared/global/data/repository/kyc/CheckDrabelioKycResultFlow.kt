/*
 * Calls the KYC result endpoint for one transaction and reports the outcome to a flow collector as
 * ApiResult values. It emits Loading first, then builds a throwaway request only to derive a
 * location (the path after "/rest/v2/") and a Base64 request body for diagnostics. It then sends
 * the real request with the same URL and parameter. The response's error code chooses Success, the
 * failure handler or the unexpected-response handler. Exceptions go to ResponseErrorHandler with
 * whatever diagnostics had been captured by then.
 */
package com.bridetix.puregold.shared.global.data.repository.kyc

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CheckDrabelioKycResultFlow(
    private val safeRequest: HttpClient,
    private val transactionId: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<CheckDrabelioKycResultResponse>>>) {
        // These start null and are filled in as the steps run, so a catch block passes on only
        // what was captured before the failure.
        var location: String? = null
        var requestBody: String? = null
        var bodyAsText: String? = null
        try {
            // EMIT LOADING
            collector.emit(ApiResult.Loading)

            // REQUEST INFO

            val requestInfo = HttpRequestBuilder().apply {
                // The second url call sets the endpoint path on the base URL; the real request
                // below repeats both calls so the derived location matches what is sent.
                url(ApiConfig.Settings.baseUrl)
                url(path = ApiEndpoint.CheckKycResult.path)
                parameter("transactionId", transactionId)
            }
            // Path after "/rest/v2/" and the Base64-encoded request body, passed on to the handlers
            location = requestInfo.url.buildString().split("/rest/v2/")[1]
            // The builder has no body set, so this encodes whatever the default body object prints
            // as.
            requestBody = requestInfo.body.toString().encodeBase64()

            // REQUEST
            val httpResponse = safeRequest.prepareRequest {
                url(ApiConfig.Settings.baseUrl)
                url(path = ApiEndpoint.CheckKycResult.path)
                parameter("transactionId", transactionId)
            }.execute()
            // The raw text is read before decoding so the error code can be parsed from it and the
            // handlers still receive it if typed decoding fails.
            bodyAsText = httpResponse.bodyAsText()

            // A JsonConvertException thrown here reaches its catch after bodyAsText is set, so the
            // raw response goes with the report.
            val response: BaseResponse<CheckDrabelioKycResultResponse> =
                httpResponse.body<BaseResponse<CheckDrabelioKycResultResponse>>()

            // HANDLE BY RESPONSE CODE
            val errorCode = ResponseErrorHandler.getErrorCode(bodyAsText)
            // A null error code stays null after the safe call and falls to the else branch.
            when (errorCode?.lowercase()) {
                ErrorCode.Success.value -> {
                    collector.emit(ApiResult.Success(response))
                    return
                }

                ErrorCode.Failure.value -> {
                    ResponseErrorHandler.handleFailureResponse(
                        collector,
                        response,
                        location,
                        requestBody,
                        bodyAsText
                    )
                    return
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        collector,
                        httpResponse,
                        location,
                        requestBody,
                        bodyAsText
                    )
                }
            }
        } catch (ex: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                ex,
                location,
                requestBody,
                bodyAsText
            )
        } catch (ex: HttpRequestTimeoutException) {
            // No response text is passed because a timeout leaves nothing read to report.
            ResponseErrorHandler.handleException(
                collector,
                ex,
                location,
                requestBody,
                null,
                "HttpRequestTimeout"
            )
        } catch (ex: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector,
                ex,
                location,
                requestBody,
                bodyAsText,
                "UnexpectedResponseError"
            )
        } catch (ex: Exception) {
            // Coroutine cancellation is rethrown so the caller's cancellation proceeds instead of
            // being reported as a general error.
            if (ex is CancellationException) throw ex
            ResponseErrorHandler.handleException(
                collector,
                ex,
                location,
                requestBody,
                bodyAsText,
                "GeneralException"
            )
        }
    }
}
