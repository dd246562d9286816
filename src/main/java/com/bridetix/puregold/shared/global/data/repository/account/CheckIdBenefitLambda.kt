/*
 * Requests the benefit discount check for the given senior-citizen and pwd flags and streams the
 * outcome into a caller-supplied FlowCollector. Invoking the class first emits Loading, then sends
 * one request through the injected HttpClient and picks a result by the status code read from the
 * raw JSON. Unknown codes, failed codes and thrown exceptions all go to ResponseErrorHandler,
 * together with the endpoint path, the encoded request body and the raw response captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import api.endpoints.ApiResult
import api.endpoints.ApiEndpoint.GetBenefitDiscount
import api.endpoints.ResponseErrorHandler
import api.endpoints.ResponseStatus
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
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

class CheckIdBenefitLambda(
    private val safeRequest: HttpClient,
    private val seniorCitizen: Boolean,
    private val pwd: Boolean,
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<CheckIDBenefitResponse>>>,
    ) {
        // These are declared outside the try so every catch can report how far the call got; each
        // stays null until its step succeeds.
        var path: String? = null
        var body: String? = null
        var rawJson: String? = null

        try {
            collector.emit(ApiResult.Loading)
            // This builder is never sent; it only yields the path and body text for error reports,
            // so its URL and parameters must match the request built below. If the URL lacks
            // "/rest/v2/", the [1] index throws and the general catch reports with path still
            // null.
            val request = HttpRequestBuilder().apply {
                url(ApiConfig.baseUrl)
                url(GetBenefitDiscount.path)
                parameter("is_senior", seniorCitizen)
                parameter("is _pwd", pwd)
            }

            // Endpoint part after the API prefix, passed on for error reporting
            path = request.url.buildString().split("/rest/v2/")[1]
            // This is the Base64 of the unsent builder's body text, passed along only for error
            // reporting.
            body = request.body.toString().encodeBase64()
            val response = safeRequest.prepareRequest {
                url(ApiConfig.baseUrl)
                url(GetBenefitDiscount.path)
                parameter("is_senior", seniorCitizen)
                parameter("is _pwd", pwd)
            }.execute()

            // The body is read as text before deserializing, so rawJson is available to the
            // JsonConvertException handler if body() fails.
            rawJson = response.bodyAsText()
            val apiResponse = response.body<BaseResponse<CheckIDBenefitResponse>>()

            // The status code is taken from the raw JSON and lowercased; a missing (null) or
            // unmatched code goes to the else branch.
            when (ResponseErrorHandler.getErrorCode(rawJson)?.lowercase()) {
                ResponseStatus.Success.code -> {
                    collector.emit(ApiResult.Success(apiResponse))
                }
                ResponseStatus.Failed.code -> {
                    ResponseErrorHandler.handleFailure(
                        collector, apiResponse,
                        path, body, rawJson
                    )
                }
                else -> {
                    ResponseErrorHandler.handleUnknownError(
                        collector, response,
                        path, body, rawJson
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector, e,
                path, body, rawJson
            )
        } catch (e: HttpRequestTimeoutException) {
            // A null raw body is reported here, even if some response text was already read.
            ResponseErrorHandler.handleException(
                collector, e,
                path, body, null, "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector, e,
                path, body, rawJson, "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation reaches the caller instead of becoming an error
            // result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                collector, e,
                path, body, rawJson, "GeneralException"
            )
        }
    }
}
