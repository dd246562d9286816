/*
 * Sends a POST to the mobile-number verification endpoint and reports the outcome to a flow
 * collector as ApiResult values. The invoke operator first emits Loading. It then builds a
 * throwaway request to derive the path after "/rest/v2/" and a Base64 form of the body for the
 * error handlers, and sends the real request through the injected client. The response's error
 * code chooses success, failure or unexpected handling, and exceptions are routed by type to
 * shared handlers.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.handleException
import api.handleFailureResponse
import api.handleResponseException
import api.handleUnexpectedResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class VerifyMobileNoRequestFlow(
    private val safeRequest: HttpClient,
    private val body: VerifyMobileNoParams?
) {
    suspend operator fun  invoke(
        collector: FlowCollector<ApiResult<BaseResponse<VerifyMobileNoResponse>>>
    ) {
        collector.emit(ApiResult.Loading)

        // These are declared outside the try so the catch blocks can pass whatever was set before
        // the failure; anything not yet assigned reaches the handlers as null.
        var pathApi : String? = null
        var encodedRequestBody : String? = null
        var googleResponse : String? = null
        var successBody : BaseResponse<VerifyMobileNoResponse>? = null

        try {

            // Built separately only to derive the values passed to the error handlers
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostVerifyMobileNo.path)
                setBody(this@VerifyMobileNoRequestFlow.body)
            }
            // If the URL has no "/rest/v2/" segment, index 1 does not exist, and the general
            // Exception branch runs with pathApi still null.
            pathApi = builder.url.buildString().split("/rest/v2/")[1]
            encodedRequestBody = builder.body.toString().encodeBase64()


            val request = safeRequest.request {
                method = HttpMethod.Post
                url(ApiEndpoint.PostVerifyMobileNo.path)
                setBody(this@VerifyMobileNoRequestFlow.body)
            }

            // The raw text is read before decoding so that, if decoding throws
            // JsonConvertException, the handler still gets the response text.
            googleResponse = request.bodyAsText()

            val body = request.body<BaseResponse<VerifyMobileNoResponse>>()
            val errorCode = getErrorCode(googleResponse)

            // A null error code falls through to the unexpected-response branch.
            when (errorCode?.lowercase()) {
                ErrorCode.Success.value -> successBody = body
                ErrorCode.Failure.value -> handleFailureResponse(collector,body, pathApi, encodedRequestBody, googleResponse)
                else -> handleUnexpectedResponse(collector,request, pathApi, encodedRequestBody,googleResponse)
            }


        } catch (e: ResponseException) {
            handleResponseException(collector,e, pathApi, encodedRequestBody, googleResponse)
        } catch (e: HttpRequestTimeoutException) {
            // No response arrived before the timeout, so null is passed instead of the response
            // text.
            handleException(collector,e, pathApi, encodedRequestBody, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            handleException(collector,e, pathApi, encodedRequestBody, googleResponse, "UnexpectedResponseError")
        } catch (e: CancellationException) {
            // This is rethrown so the general Exception catch below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            handleException(collector,e, pathApi, encodedRequestBody, googleResponse, "GeneralException")
        }

        // Because Success is emitted after the try, an exception thrown while collecting it is not
        // routed to the error handlers.
        successBody?.let { collector.emit(ApiResult.Success(it)) }


    }
}
