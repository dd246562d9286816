/*
 * Sends the complete-order POST with the given params and reports progress and outcome as
 * ApiResult values on a caller-supplied flow collector. The invoke operator emits Loading first,
 * then builds a separate request to capture a short path and an encoded body for diagnostics. It
 * then performs the real request and sorts the reply by the error field in its raw text. Timeout,
 * parsing and other failures are passed to shared handlers along with whatever diagnostics were
 * captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ErrorCode
import api.endpoints.ApiResult
import api.extractError
import api.handleErrorResponse
import api.handleException
import api.handleResponseException
import api.handleUnexpectedResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class  CompleteOrderContinuation (
    private val safeRequest: HttpClient,
    private val body: CompleteOrderParams?
){
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<Unit>>>
    ){
        // These are declared outside the try so the catch blocks can pass on whatever was captured
        // before a failure; each stays null if the exception came earlier.
        var path: String? = null
        var webviewUrl: String? = null
        var rawBody: String? = null

        try{
            collector.emit(
                ApiResult.Loading
            )

            // Manual request setup to capture debugging info
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.CompleteOrder.path)

                setBody(this@CompleteOrderContinuation.body)


            }

            // Keeps the part of the URL after "/rest/v2/"; if that segment is absent, index 1
            // throws, which lands in the general Exception branch with path still null.
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // The string form of the builder's body object is Base64-encoded and handed to the
            // handlers as their webview argument.
            webviewUrl = requestBuilder.body.toString().encodeBase64()

            // Repeats the method, URL and body of the builder above, so a change to one must be
            // made to the other as well.
            val response = safeRequest.request {
                method = HttpMethod.Post
                url(ApiEndpoint.CompleteOrder.path)

                setBody(this@CompleteOrderContinuation.body)

            }

            // The raw text is read before decoding, so the handlers still get it if the typed
            // body() call throws JsonConvertException.
            rawBody = response.bodyAsText()

            val body = response.body<BaseResponse<Unit>>()

            // Lowercased before comparing with the ErrorCode values; a null result matches neither
            // code and goes to the unexpected-response branch.
            val errorReceived = extractError(rawBody)?.lowercase()

            if (errorReceived == ErrorCode.Success.value) {
                collector.emit(ApiResult.Success(body))
            }else {
                if (errorReceived == ErrorCode.Failure.value) {
                    handleErrorResponse(
                        collector,
                        body,
                        path,
                        webviewUrl,
                        responseBody = rawBody
                    )
                } else {
                    handleUnexpectedResponse(
                        collector,
                        response,
                        path,
                        webviewUrl,
                        rawBody
                    )
                }
            }

        } catch (e: ResponseException) {

            handleResponseException(collector, e, path = path,
                webview = webviewUrl,
                responseBody = rawBody)

        } catch (e: HttpRequestTimeoutException) {


            handleException(collector, e, path = path,
                webview = webviewUrl,
                responseBody = null,
                description = "HttpRequestTimeout")

        } catch (e: JsonConvertException) {

            handleException(collector, e, path = path,
                webview = webviewUrl,
                responseBody = rawBody,
                description =  "UnexpectedResponseError")

        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // GeneralException.
            if (e is CancellationException) throw e

            handleException(collector, e, path = path,
                webview = webviewUrl,
                responseBody = rawBody,
                description = "GeneralException")

        }
    }
}
