/*
 * Sends the mobile OTP validation request as a POST and reports each stage as an ApiResult emitted
 * into a flow collector. The collector first gets Loading. After that it gets Success with the
 * decoded BaseResponse, or whatever ResponseErrorHandler emits for a failure code, an unrecognized
 * code or a thrown exception. Endpoint, url and the response text are filled in step by step, so
 * each error path passes on what was known when it failed.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the HTTP client that executes the call and the params sent as the request body. The client
 * field is named safeRequest, and a local builder further down shadows that name.
 */
private class ValidateMobileOtpSafeRequest(
    private val safeRequest: HttpClient,
    private val body: ValidateMobileOtpParams
    ) {
    /**
     * Defined as an extension invoke on the collector, so every emit and handler call targets
     * whichever collector it is invoked on.
     */
    suspend operator fun FlowCollector<ApiResult<BaseResponse<PostValidateMobileOtpResponse>>>.invoke(){
        // Declared outside the try so the error handlers get whatever was known when it failed
        var endpoint: String? = null
        var url: String? = null
        var responseBodyText: String? = null
        try {
            emit(ApiResult.Loading)
            val urlRequest = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostValidateMobileOtp.path)
                setBody(this@ValidateMobileOtpSafeRequest.body)
            }
            // Part of the URL after the "/rest/v2/" API root
            endpoint = urlRequest.url.buildString().split("/rest/v2/")[1]
            // Holds the Base64 of the request body's string form, not a URL, and is passed as the
            // url argument to every handler.
            url = (urlRequest.body.toString()).encodeBase64()

            val safeRequest = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostValidateMobileOtp.path)
                setBody(this@ValidateMobileOtpSafeRequest.body)
            }

            // The this@ qualifier is needed to reach the client field, because the local builder
            // of the same name shadows it.
            val response = HttpStatement(safeRequest, this@ValidateMobileOtpSafeRequest.safeRequest).execute()
            responseBodyText = response.bodyAsText()
            // A body that does not decode into this response type throws JsonConvertException,
            // which is handled below with the raw text already captured.
            val responseBody = response.body<BaseResponse<PostValidateMobileOtpResponse>>()
            // The extracted code is lowercased before the when, so a branch matches only if the
            // ErrorCode value it compares with is lowercase too.
            val errorCode = ResponseErrorHandler.extractErrorCode(responseBodyText)?.lowercase()

            when (errorCode) {
                ErrorCode.Success.code -> {
                    emit(ApiResult.Success(responseBody))
                }
                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.handleFailureResponse(
                        this@invoke,
                        responseBody,
                        endpoint,
                        url,
                        responseBodyText
                    )
                }
                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        this@invoke,
                        response,
                        endpoint,
                        url,
                        responseBodyText
                    )
                }
            }
        } catch (responseException: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                this@invoke,
                responseException,
                endpoint,
                url,
                responseBodyText
            )
        } catch (requestTimeout: HttpRequestTimeoutException) {
            // A timeout carries no response, so null is passed in place of the body text.
            ResponseErrorHandler.handleException(
                this@invoke,
                requestTimeout,
                endpoint,
                url,
                null,
                "HttpRequestTimeout"
            )
        } catch (unexpectedError: JsonConvertException) {
            ResponseErrorHandler.handleException(
                this@invoke,
                unexpectedError,
                endpoint,
                url,
                responseBodyText,
                "UnexpectedResponseError"
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown instead of being emitted as an error, so the coroutine
            // still ends as cancelled.
            if (exception is CancellationException) throw exception
            ResponseErrorHandler.handleException(
                this@invoke,
                exception,
                endpoint,
                url,
                responseBodyText,
                "GeneralException"
            )
        }
    }
}
