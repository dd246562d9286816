/*
 * Posts each OTP, email and mobile-number verification payload to its API endpoint through the
 * injected Ktor client and returns the call as a cold Flow built by safeRequest. Each override
 * only picks the endpoint path and the request body. safeRequest sends the request, emits Loading
 * first, then reads the response text to choose between Success, a server failure and a response
 * error. Any exception goes to the error handler instead. Nothing is sent until the flow is
 * collected, and each collection sends a fresh request.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams

import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.VerifyEmailResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.encodedPath
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OtpRepositoryImpl(private val httpClient: HttpClient): OtpRepository {

    override fun generateOtp(body: GenerateOtpParams) : Flow<ApiResult<BaseResponse<GenerateOtpResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.GenerateOTP.path) {
            setBody(body)
        }
    }

    /**
     * Although declared suspend, calling this only builds the flow; the POST still runs on
     * collection.
     */
    override suspend fun verifyEmail(payload: VerifyEmailParams): Flow<ApiResult<BaseResponse<VerifyEmailResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.PostVerifyEmail.path) {
            setBody(payload)
        }
    }

    override fun validateMobileOtp(body: ValidateMobileOtpParams) : Flow<ApiResult<BaseResponse<PostValidateMobileOtpResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.PostValidateMobileOtp.path) {
            setBody(body)
        }
    }

    override fun verifyMobileNo(body: VerifyMobileNoParams) : Flow<ApiResult<BaseResponse<VerifyMobileNoResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.PostVerifyMobileNo.path) {
            setBody(body)
        }
    }

    /**
     * Sends the same params type as verifyMobileNo but to the PostNewPasswordOTP endpoint, and
     * decodes a PostNewPasswordOTPResponse.
     */
    override fun resendMobileOtp(body: VerifyMobileNoParams): Flow<ApiResult<BaseResponse<PostNewPasswordOTPResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.PostNewPasswordOTP.path) {
            setBody(body)
        }
    }

    /**
     * Posts to the same PostVerifyMobileNo path as verifyMobileNo, but with the new-password
     * params and response type.
     */
    override fun verifyMobileNoNewPassword(body: VerifyMobileNoNewPasswordParams) : Flow<ApiResult<BaseResponse<PostVerifyNewPasswordOTPResponse>>> = safeRequest {
        httpClient.post(ApiEndpoint.PostVerifyMobileNo.path) {
            setBody(body)
        }
    }
}

/**
 * Sends the request and emits Loading, then the parsed body as Success when its "result" is
 * success, or the server's failure, the HTTP error or the exception as the handlers map them.
 */
private inline fun <reified T> safeRequest(crossinline send: suspend () -> HttpResponse): Flow<ApiResult<T>> = flow {
    // Declared outside the try so the catch can still report what was captured before the failure;
    // both stay null if send throws.
    var path: String? = null
    var responseText: String? = null
    try {
        emit(ApiResult.Loading)
        val response = send()
        // For example, "/api/rest/v2/otp/generate" becomes "otp/generate"; if the marker is
        // absent, substringAfter returns the whole path.
        path = response.call.request.url.encodedPath.substringAfter("/rest/v2/")
        responseText = response.bodyAsText()
        val result = response.body<T>()
        // The raw text, not the decoded T, decides the branch, so this works for any T.
        when (ResponseErrorHandler.extractResult(responseText)) {
            ErrorCode.Success.code -> emit(ApiResult.Success(result))
            ErrorCode.Failure.code -> ResponseErrorHandler.emitServerFailure(this, result, path, null, responseText)
            else -> ResponseErrorHandler.emitResponseError(this, response, path, null, responseText)
        }
    } catch (e: Exception) {
        // Rethrown so that cancelling the collector stops the flow rather than being emitted as an
        // error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.emitError(this, e, path, null, responseText)
    }
}
