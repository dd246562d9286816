/*
 * Fetches wallet details for one KYC id as a cold Flow that first emits Loading, then either emits
 * Success or hands off to the shared network handlers. Invoking the class only builds the flow,
 * and each collection sends its own GET request with the id as the ktId query parameter. The
 * endpoint, params and raw response text are gathered step by step, so every failure branch can
 * report whatever was collected before the failure. The branch is chosen by the error code parsed
 * from the raw body text.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.decodeBase64String
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import network.getErrorCode
import network.handleError
import network.handleFailureResponse
import network.handleOtherResponse
import network.handleResponseException

class GetWalletDetailsFlow(
    private val safeRequest: HttpClient,
    private val kycId: String?
) {
    operator fun invoke(): Flow<ApiResult<BaseResponse<GetWalletDetailsResponse>>> = flow {
        emit(ApiResult.Loading)

        // All three start null and are filled in order, so a handler sees null for any stage not
        // reached before an exception.
        var endpoint: String? = null
        var params: String? = null
        var responseText: String? = null
        try {
            // A separate builder of the same request, used only to report endpoint and params
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetPWalletDetails.path)
                parameter("ktId", kycId)
            }
            // Keeps the path after /rest/v2/, e.g. a/rest/v2/b/c gives b/c; without that segment,
            // [1] throws and the general Exception branch handles it.
            endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]

            params = requestBuilder.body.toString().decodeBase64String()

            val response = safeRequest.request {
                method = HttpMethod.Get
                url(ApiEndpoint.GetPWalletDetails.path)
                parameter("ktId", kycId)
            }
            // The text is read before deserializing, so the JsonConvertException branch can still
            // report the raw body.
            responseText = response.bodyAsText()

            val bodyData = response.body<BaseResponse<GetWalletDetailsResponse>>()

            // Lowercasing means only lowercase ErrorCode values can match, and a missing code
            // (null) goes to the else branch.
            when (responseText.getErrorCode()?.lowercase()) {
                ErrorCode.Success.value -> emit(ApiResult.Success(bodyData))
                ErrorCode.Failure.value -> handleFailureResponse(
                    bodyData,
                    endpoint,
                    params,
                    responseText
                )

                else -> handleOtherResponse(
                    response,
                    endpoint = endpoint,
                    params = params,
                    response = responseText
                )
            }
        } catch (e: ResponseException) {
            handleResponseException(e, endpoint, params, responseText)
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts always report null response text, even if some text was read.
            handleError(e, endpoint, params, responseText = null, errorCause = "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            handleError(
                e,
                endpoint = endpoint,
                params = params,
                responseText = responseText,
                errorCause = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of reporting a cancelled
            // collection as a general error.
            if (e is CancellationException) throw e
            handleError(
                e,
                endpoint = endpoint,
                params = params,
                responseText = responseText,
                errorCause = "GeneralException"
            )
        }
    }
}
