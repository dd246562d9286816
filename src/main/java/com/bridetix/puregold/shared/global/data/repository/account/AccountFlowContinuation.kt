/*
 * Fetches the customer profile over HTTP and reports progress and outcome to a flow collector as
 * ApiResult values. One invoke call first emits Loading. It then builds a request only to derive
 * the service name and an encoded request body. A second, identically built request is executed,
 * and the result is dispatched on the status parsed from the response text. Success emits the
 * decoded body, while other statuses and each caught exception go to ResponseErrorHandler with
 * whatever context was gathered so far.
 */
package com.bridetix.puregold.shared.global.data.repository.account

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import api.endpoints.handleException
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import app.item.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class AccountFlowContinuation(
    private val client: HttpClient
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<GetCustomerAccountResponse>>>) {
        // These are nullable and declared outside the try, so each catch branch can pass on
        // however much context was captured before the failure.
        var serviceName: String? = null
        var req: String? = null
        var successResponseText: String? = null

        try {
            collector.emit(ApiResult.Loading)

            val endpoint = ApiEndpoint.GetCustomerProfile

            // Get request details first
            val requestBuilder = HttpRequestBuilder().apply {
                url(ApiConfig.baseUrl)
                this.url(endpoint.path)
            }
            // Keeps the text after "/rest/v2/", so a URL ending in "/rest/v2/customer/profile"
            // gives "customer/profile"; without that segment, index 1 is out of range and the
            // general catch branch handles it.
            serviceName = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Base64 of the body's string form, used only as context for the error handlers.
            req = (requestBuilder.body.toString()).encodeBase64()

            // Execute the request for actual response
            val response =
                HttpStatement(HttpRequestBuilder().apply {
                    url(ApiConfig.baseUrl)
                    this.url(endpoint.path)
                }, client).execute()

            // The text is read before decoding, so handlers still get the raw payload if body()
            // throws JsonConvertException.
            successResponseText = response.bodyAsText()
            val baseResponse = response.body<BaseResponse<GetCustomerAccountResponse>>()

            // A missing status yields null and falls to the unexpected-response branch.
            when (ResponseErrorHandler.extractStatus(successResponseText)?.lowercase()) {
                ErrorCode.Success.code() -> collector.emit(ApiResult.Success(baseResponse))

                ErrorCode.Failure.code() -> ResponseErrorHandler.handleErrorResponse(
                    collector, baseResponse, serviceName, req, successResponseText
                )

                else -> ResponseErrorHandler.handleUnexpectedResponse(
                    collector, response, serviceName, req, successResponseText
                )
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, serviceName, req, successResponseText)
        } catch (e: HttpRequestTimeoutException) {
            // No response text is passed for timeouts.
            ResponseErrorHandler.handleException(collector, e, serviceName, req, null, type = "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector, e, serviceName, req, successResponseText, type = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                collector, e, serviceName, req, successResponseText, type = "GeneralException"
            )
        }
    }
}
