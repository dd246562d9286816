/*
 * Applies an ID discount by sending a POST request and reports each stage to a flow collector as
 * ApiResult values: Loading first, then Success or whatever ResponseErrorHandler emits. One
 * configuration block fills two request builders. The first builder is only read for an endpoint
 * segment and an encoded body string, and the second is executed through the HttpClient. The
 * status in the response text picks the branch, exceptions are routed by type, and cancellation is
 * rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ApplyIdDiscountRequestLambda(
    private val safeRequest: HttpClient,
    private val body: ApplyIdDiscountParams
) {

    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<Unit>>>
    ) {
        // These start as null so each catch block passes whatever was set before the failure; a
        // failure while decoding the body still reports endpoint, baseUrl and bodyText.
        var endpoint: String? = null
        var baseUrl: String? = null
        var bodyText: String? = null
        try {

            // Loading is emitted before any request is built, so collectors see it even when
            // building fails.
            collector.emit(ApiResult.Loading)

            // The same configuration builds one request to read its details and one that is sent
            val configure: HttpRequestBuilder.() -> Unit = {
                method = HttpMethod.Post
                url(ApiEndpoint.ApplyIdDiscount.path)
                setBody(this@ApplyIdDiscountRequestLambda.body)
            }
            // This builder is only inspected, and a fresh one is applied for the request that is
            // sent.
            val requestBuilder = HttpRequestBuilder().apply(configure)

            // Keeps the path after "/rest/v2/", e.g. "/rest/v2/order/discount" gives
            // "order/discount"; a path without that segment makes [1] throw, which lands in the
            // general Exception branch.
            endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
            // Holds the Base64 form of the body's toString() for error reports.
            baseUrl = requestBuilder.body.toString().encodeBase64()
            val response = HttpStatement(HttpRequestBuilder().apply(configure), safeRequest).execute()
            // Raw text is read before decoding, so the status check and the JsonConvertException
            // branch both get it.
            bodyText = response.bodyAsText()
            val body = response.body<BaseResponse<Unit>>()

            // The status is lowercased before comparing; a status matching neither code goes to
            // the unexpected-response handler.
            when (ResponseErrorHandler.getStatus(bodyText)?.lowercase()) {
                ErrorCode.Success.code -> {
                    collector.emit(ApiResult.Success(body))
                }
                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector,
                        body,
                        endpoint,
                        baseUrl,
                        bodyText
                    )
                }
                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        collector,
                        response,
                        endpoint,
                        baseUrl,
                        bodyText
                    )
                }
            }

        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, endpoint, baseUrl, bodyText)
        } catch (e: HttpRequestTimeoutException) {
            // Body text is always passed as null on timeout.
            ResponseErrorHandler.handleException(collector, e, endpoint, baseUrl, null, errorType = "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(collector, e, endpoint, baseUrl, bodyText, errorType = "UnexpectedResponseError")
        } catch (e: Exception) {
            // Cancellation is an Exception subtype, so it is rethrown rather than reported,
            // letting the collecting coroutine stop.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(collector, e, endpoint, baseUrl, bodyText, errorType = "GeneralException")
        }
    }
}
