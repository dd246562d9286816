package com.bridetix.puregold.shared.global.data.repository.otp;

import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams;
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams;

import api.endpoints.ApiResult;
import com.bridetix.puregold.shared.global.data.model.params.auth.PostNewPasswordOTPResponse;
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyNewPasswordOTPResponse;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse;
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse;
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * OTP generation and verification for email and mobile numbers; the Flow methods stay lazy until
 * collected.
 */
public interface OtpRepository {
    Flow<ApiResult<BaseResponse<GenerateOtpResponse>>> generateOtp(GenerateOtpParams params);

    /**
     * Suspend function, unlike its neighbours; Java callers receive the result through the
     * Continuation.
     */
    Object verifyEmail(VerifyEmailParams verifyEmailParams, Continuation continuation);
    Flow<ApiResult<BaseResponse<PostValidateMobileOtpResponse>>> validateMobileOtp(ValidateMobileOtpParams params);
    Flow<ApiResult<BaseResponse<VerifyMobileNoResponse>>> verifyMobileNo(VerifyMobileNoParams params);
    /**
     * Uses the same parameter type as verifyMobileNo, so a resend can reuse the original request
     * values.
     */
    Flow<ApiResult<BaseResponse<PostNewPasswordOTPResponse>>> resendMobileOtp(VerifyMobileNoParams params);
    Flow<ApiResult<BaseResponse<PostVerifyNewPasswordOTPResponse>>> verifyMobileNoNewPassword(VerifyMobileNoNewPasswordParams params);
}
