/*
 * Runs one mobile-number login POST and reports its outcome to a flow collector as ApiResult
 * values. Loading is emitted first, then the request goes through the given HttpClient, and the
 * response is read both as raw text and as a parsed BaseResponse. The status parsed from the raw
 * text decides between Success, the failure handler and the unexpected-response handler. Any
 * Exception other than cancellation goes to ResponseErrorHandler with whatever endpoint, payload
 * and raw text were gathered, so the collector receives an error result instead of a throw.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.bridetix.puregold.shared.global.data.repository.login

import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import api.endpoints.ApiResult
import api.Endpoints
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class LoginMobileNoFlowBlock(
    private val safeRequest: HttpClient,
    private val body: LoginMobileNoParams?
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<LoginResponse>>>) {
        // Filled in step by step so the error handlers get whatever was known before the failure
        var endpoint: String? = null
        var payload: String? = null
        var rawResponse: String? = null
        try {
            collector.emit(ApiResult.Loading)
            // This builder is never sent. It only supplies the URL and body used for the endpoint
            // and payload strings, and the real request below repeats the same settings, so the
            // two must be changed together.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(Endpoints.PostUserLoginMobileNo.url)
                // A null body is sent as NullBody, so the request still goes out without content.
                this.body = this@LoginMobileNoFlowBlock.body ?: NullBody
                bodyType = typeInfo<LoginMobileNoParams>()
            }
            // Path after the API prefix identifies the endpoint
            endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
            // Base64 of the body object's toString(), not of the serialized request bytes.
            payload = requestBuilder.body.toString().encodeBase64()
            val response = safeRequest.request {
                method = HttpMethod.Post
                url(Endpoints.PostUserLoginMobileNo.url)
                this.body = this@LoginMobileNoFlowBlock.body ?: NullBody
                bodyType = typeInfo<LoginMobileNoParams>()
            }
            // The text is read before body<>() so that rawResponse is already set if JSON
            // conversion throws, and the JsonConvertException handler can report it.
            rawResponse = response.bodyAsText()
            val parsedResponse = response.body<BaseResponse<LoginResponse>>()
            // The status is lowercased before matching, and a null status falls to the else
            // branch.
            val errorCode = ResponseErrorHandler.parseStatus(rawResponse)?.lowercase()
            when (errorCode) {
                ErrorCode.Success.code -> collector.emit(ApiResult.Success(parsedResponse))
                ErrorCode.Failure.code -> ResponseErrorHandler.handleFailure(collector, parsedResponse, endpoint, payload, rawResponse)
                else -> ResponseErrorHandler.handleUnexpectedResponse(collector, response, endpoint, payload, rawResponse)
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(collector, e, endpoint, payload, rawResponse)
        }  catch (e: HttpRequestTimeoutException) {
            // Raw text is passed as null because a timeout ends before any response body is read.
            ResponseErrorHandler.handleException(collector, e, endpoint, payload, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(collector, e, endpoint, payload, rawResponse, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // GeneralException result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(collector, e, endpoint, payload, rawResponse, "GeneralException")
        }
    }
}
