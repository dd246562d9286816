package com.bridetix.puregold.shared.global.data.repository.otp

import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import kotlinx.coroutines.flow.Flow

/**
 * Each call wraps a single POST in safeRequest and returns its Flow; the request body is sent as
 * given, with no checks here.
 */
class OtpRepositoryImpl(private val httpClient: HttpClient): OtpRepository {

    override fun generateOtp(body: GenerateOtpParams) : Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.generateOtpPathSegment) {
            setBody(body)
        }
    }

    /**
     * Unlike the other calls this one is suspend, so callers need a coroutine just to obtain the
     * Flow.
     */
    override suspend fun verifyEmail(payload: VerifyEmailParams): Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.registrationVerifyEmail) {
            setBody(payload)
        }
    }

    override fun validateMobileOtp(body: ValidateMobileOtpParams) : Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.validateOtp) {
            setBody(body)
        }
    }

    override fun verifyMobileNo(body: VerifyMobileNoParams) : Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.verifyResetPasswordMobileNo) {
            setBody(body)
        }
    }

    /**
     * Resending uses the reset-password OTP endpoint, not generateOtp, and takes the same params
     * as verifyMobileNo.
     */
    override fun resendMobileOtp(body: VerifyMobileNoParams): Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.resetPasswordGenerateOTP) {
            setBody(body)
        }
    }

    /**
     * Posts to the same endpoint as verifyMobileNo; only the body type differs, so the server
     * tells the two steps apart by payload.
     */
    override fun verifyMobileNoNewPassword(body: VerifyMobileNoNewPasswordParams) : Flow<MainProductResponse> = safeRequest {
        httpClient.post(Endpoints.auth.verifyResetPasswordMobileNo) {
            setBody(body)
        }
    }

}
