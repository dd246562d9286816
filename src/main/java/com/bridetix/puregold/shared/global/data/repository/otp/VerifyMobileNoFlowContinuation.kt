/*
 * Posts the mobile-number verification parameters to the new-password OTP endpoint and reports the
 * outcome to a flow collector as ApiResult values. Invoking the class emits Loading first. It then
 * either emits Success itself or passes the response or a caught exception to
 * ResponseErrorHandler. The locals path, method and responseText are filled in as the request
 * progresses, so any handler receives only the values known at the point of failure.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import api.endpoints.ApiResult
import api.Endpoints
import api.endpoints.ResponseErrorHandler
import api.ResponseStatus
import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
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
import java.util.Locale

class VerifyMobileNoFlowContinuation(
    private val safeRequest: HttpClient,
    private val params: VerifyMobileNoParams,
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<PostNewPasswordOTPResponse>>>
    ) {
        // Declared outside the try so the catch blocks can pass them on. Each stays null if the
        // failure comes before it is assigned; for example, a failure during the request itself
        // leaves responseText null.
        var path: String? = null
        var method: String? = null
        var responseText: String? = null

        try {
            collector.emit(ApiResult.Loading)
            // Built only to derive the values passed on to the error handlers
            val requestBuilder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Post
                url(Endpoints.PostNewPasswordOTP.path)
                setBody(params)
            }
            // Keeps the text after the first "/rest/v2/". A URL without that segment makes [1]
            // throw, which the general Exception branch catches while path is still null.
            path = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Despite its name, method holds the Base64 encoding of the builder body's toString,
            // not the HTTP verb.
            method = (requestBuilder.body.toString()).encodeBase64()

            val response = safeRequest.request {
                this.method = HttpMethod.Post
                url(Endpoints.PostNewPasswordOTP.path)
                setBody(params)
            }
            // Read before decoding so that a JsonConvertException from body() still has the raw
            // text to hand to its handler.
            responseText = response.bodyAsText()
            val data = response.body<BaseResponse<PostNewPasswordOTPResponse>>()
            // The status is parsed from the raw text and lowercased with Locale.ROOT, so matching
            // does not depend on the device locale. A null status falls to the else branch.
            val status = ResponseErrorHandler.getErrorCode(responseText)
            when (status?.lowercase(Locale.ROOT)) {
                ResponseStatus.Success.value -> collector.emit(ApiResult.Success(data))
                ResponseStatus.Failure.value -> ResponseErrorHandler.handleFailure(
                    collector,
                    data,
                    path,
                    method,
                    responseText
                )
                else -> ResponseErrorHandler.handleErrorCodeOther(
                    collector,
                    response,
                    path,
                    method,
                    responseText
                )
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, path, method, responseText)
        } catch (e: HttpRequestTimeoutException) {
            ResponseErrorHandler.handleException(
                collector,
                e,
                path,
                method,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector,
                e,
                path,
                method,
                responseText,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation still stops the flow instead of being reported as
            // a GeneralException.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                collector,
                e,
                path,
                method,
                responseText,
                "GeneralException"
            )
        }
    }
}
