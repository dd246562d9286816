/*
 * Posts the account KYC initialization params and turns the outcome into ApiResult values on the
 * calling flow. Loading goes out first. Then the request is sent, and the response text is read
 * and deserialized into BaseResponse<Unit>. The error code extracted from that text picks either
 * Success or one of the ResponseErrorHandler paths. The endpoint, encoded request body and
 * response text are recorded step by step, so whichever handler runs gets whatever was known when
 * the call stopped.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.InitializeAccountKycParams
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

internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.emitInitializeAccountKyc(
    safeRequest: HttpClient,
    body: InitializeAccountKycParams,
) {
    // Request details handed to the error handlers, filled in as the call progresses
    var endpoint: String? = null
    var requestBody: String? = null
    var responseText: String? = null

    try {
        emit(ApiResult.Loading)

        // This builder is never sent; it only yields the endpoint and request body strings for
        // error reporting, and the real request below repeats the same method, URL and body.
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostInitializeAccountKyc.url)
            setBody(body)
        }
        // Endpoint path relative to the "/rest/v2/" API root
        endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        // Holds the Base64 of the body's toString. If the URL lacks "/rest/v2/", the split above
        // throws first, and the general Exception branch reports with endpoint still null.
        requestBody = (requestBuilder.body.toString()).encodeBase64()

        val response = safeRequest.request {
            method = HttpMethod.Post
            url(ApiEndpoint.PostInitializeAccountKyc.url)
            setBody(body)
        }
        val text = response.bodyAsText()
        // Stored before deserialization, so a JsonConvertException from the next line still
        // reports the raw text.
        responseText = text
        val raw = response.call.body<BaseResponse<Unit>>()

        // The extracted code is lowercased before matching; a null or unrecognized code falls to
        // the else branch, which receives the whole response rather than the parsed body.
        when(ResponseErrorHandler.extractErrorCode(rawResponse = text)?.lowercase()){
            ErrorCode.Success.code -> emit(ApiResult.Success(data = raw))
            ErrorCode.Failure.code -> ResponseErrorHandler.handleFailureResponse<BaseResponse<Unit>>(
                this@emitInitializeAccountKyc,
                raw,
                endpoint,
                requestBody,
                text,
            )
            else -> ResponseErrorHandler.handleOtherErrorCode<BaseResponse<Unit>>(
                flow = this@emitInitializeAccountKyc,
                response = response,
                endpoint = endpoint,
                requestBody = requestBody,
                responseText = text
            )
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException<BaseResponse<Unit>>(
            this@emitInitializeAccountKyc,
            e,
            endpoint,
            requestBody,
            responseText,
        )
    } catch (e: HttpRequestTimeoutException) {
        // Passes responseText as null whatever was recorded.
        ResponseErrorHandler.handleError<BaseResponse<Unit>>(
            flow = this@emitInitializeAccountKyc,
            throwable = e,
            endpoint = endpoint,
            requestBody = requestBody,
            responseText = null,
            errorMessage = "HttpRequestTimeout",
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleError<BaseResponse<Unit>>(
            flow =this@emitInitializeAccountKyc,
            throwable = e,
            endpoint = endpoint,
            requestBody = requestBody,
            responseText = responseText,
            errorMessage = "UnexpectedResponseError",
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being emitted as a
        // GeneralException error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleError<BaseResponse<Unit>>(
            flow =this@emitInitializeAccountKyc,
            throwable = e,
            endpoint = endpoint,
            requestBody = requestBody,
            responseText = responseText,
            errorMessage = "GeneralException",
        )
    }
}
