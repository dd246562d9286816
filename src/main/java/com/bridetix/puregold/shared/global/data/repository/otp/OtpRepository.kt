/*
 * Declares the OTP calls for e-mail addresses and mobile numbers. Each takes its own params type
 * and returns a Flow of ApiResult over BaseResponse. verifyEmail alone is a suspend function, so
 * it must be called from a coroutine before its Flow can be collected. Two response types used
 * here, PostNewPasswordOTPResponse and PostVerifyNewPasswordOTPResponse, are imported from the
 * auth params package instead of a response package.
 */
package com.bridetix.puregold.shared.global.data.repository.otp

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.VerifyEmailResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import kotlinx.coroutines.flow.Flow

/**
 * OTP generation and verification for email and mobile numbers; the Flow methods stay lazy until
 * collected.
 */
interface OtpRepository {
    fun generateOtp(params: GenerateOtpParams): Flow<ApiResult<BaseResponse<GenerateOtpResponse>>>

    /**
     * Suspend function, unlike its neighbours.
     */
    suspend fun verifyEmail(params: VerifyEmailParams): Flow<ApiResult<BaseResponse<VerifyEmailResponse>>>
    fun validateMobileOtp(params: ValidateMobileOtpParams): Flow<ApiResult<BaseResponse<PostValidateMobileOtpResponse>>>
    /**
     * Returns VerifyMobileNoResponse. resendMobileOtp, given the same params, returns
     * PostNewPasswordOTPResponse, so a caller that resends must handle a different response shape.
     */
    fun verifyMobileNo(params: VerifyMobileNoParams): Flow<ApiResult<BaseResponse<VerifyMobileNoResponse>>>

    /**
     * Uses the same parameter type as verifyMobileNo, so a resend can reuse the original request
     * values.
     */
    fun resendMobileOtp(params: VerifyMobileNoParams): Flow<ApiResult<BaseResponse<PostNewPasswordOTPResponse>>>
    /**
     * Pairs VerifyMobileNoNewPasswordParams with PostVerifyNewPasswordOTPResponse, a type taken
     * from the auth params package.
     */
    fun verifyMobileNoNewPassword(params: VerifyMobileNoNewPasswordParams): Flow<ApiResult<BaseResponse<PostVerifyNewPasswordOTPResponse>>>
}
