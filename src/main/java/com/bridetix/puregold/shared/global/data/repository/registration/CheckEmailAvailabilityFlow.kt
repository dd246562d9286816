/*
 * Checks whether an email address is free for registration by posting the given params and turning
 * the outcome into ApiResult values emitted on the calling flow collector. Loading is emitted
 * first, and then the result of exactly one branch: a success, a handler for a response code, or a
 * handler for an exception. The endpoint, the encoded request body and the raw response text are
 * captured step by step, so each handler gets whatever was collected before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import io.ktor.http.encodedPath
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CheckEmailAvailabilityParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

/**
 * Runs inside a flow builder, and every emission goes to the receiver collector, which is also
 * passed on to the handlers.
 */
internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.CheckEmailAvailabilityFlow(
    safeRequest: HttpClient,
    params: CheckEmailAvailabilityParams?
) {
    // Request details handed to the error handlers; they stay null until captured
    var endpoint: String? = null
    var requestBody: String? = null
    var textResponse: String? = null

    try {
        // Loading goes out before any request work, so collectors see it even when building or
        // sending fails.
        emit(ApiResult.Loading)

        // Built separately to capture the endpoint and body for error handling
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostCheckEmailAvailability.path)
            setBody(params)
        }
        // Keeps only the text after "/rest/v2/"; for example, "/api/rest/v2/users/check" gives
        // "users/check". A path without that segment makes index 1 throw, and the general catch
        // then gets a null endpoint.
        endpoint = request.url.encodedPath.split("/rest/v2/")[1]
        // Encodes the body object's toString text, not the serialized JSON.
        requestBody = request.body.toString().encodeBase64()

        // This call is the one actually sent; the builder above only supplies logging details.
        val response = safeRequest.post {
            url(ApiEndpoint.PostCheckEmailAvailability.path)
            setBody(params)
        }

        // Raw text is read before the typed body is decoded
        textResponse = response.bodyAsText()

        // A decoding failure here reaches the JsonConvertException branch with textResponse
        // already filled in.
        val typedResponse: BaseResponse<Unit> = response.body()

        // The error code is taken from the raw response text
        val extractedErrorCode = ResponseErrorHandler.extractErrorCode(textResponse)
        // Comparison ignores case; a null code falls through to the else branch.
        when (extractedErrorCode?.lowercase()) {
            ErrorCode.ERROR_A.value -> {
                ResponseErrorHandler.handleErrorCodeA(
                    this@CheckEmailAvailabilityFlow,
                    typedResponse,
                    endpoint,
                    requestBody,
                    textResponse
                )
            }
            ErrorCode.ERROR_B.value -> {
                emit(ApiResult.Success(data = typedResponse))
            }
            else -> {
                ResponseErrorHandler.handleCustomErrorResponse(
                    this@CheckEmailAvailabilityFlow,
                    response,
                    endpoint,
                    requestBody,
                    textResponse
                )
            }
        }
    } catch (e: ResponseException) {
        // If the call itself threw, textResponse is still null here.
        ResponseErrorHandler.handleServerException(
            this@CheckEmailAvailabilityFlow,
            e,
            endpoint,
            requestBody,
            textResponse
        )
    } catch (e: HttpRequestTimeoutException) {
        ResponseErrorHandler.handleException(
            this@CheckEmailAvailabilityFlow,
            e,
            endpoint,
            requestBody,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this@CheckEmailAvailabilityFlow,
            e,
            endpoint,
            requestBody,
            textResponse,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of emitting an error result.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this@CheckEmailAvailabilityFlow,
            e,
            endpoint,
            requestBody,
            textResponse,
            "GeneralException"
        )
    }
}
