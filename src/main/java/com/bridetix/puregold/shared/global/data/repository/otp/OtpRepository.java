package com.bridetix.puregold.shared.global.data.repository.otp;

import com.bridetix.puregold.shared.global.data.model.params.auth.ValidateMobileOtpParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoNewPasswordParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailParams;
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * OTP generation and verification for email and mobile numbers; the Flow methods stay lazy until
 * collected.
 */
public interface OtpRepository {
    Flow generateOtp(GenerateOtpParams params);

    /**
     * Suspend function, unlike its neighbours; Java callers receive the result through the
     * Continuation.
     */
    Object verifyEmail(VerifyEmailParams verifyEmailParams, Continuation continuation);
    Flow validateMobileOtp(ValidateMobileOtpParams params);
    Flow verifyMobileNo(VerifyMobileNoParams params);
    /**
     * Uses the same parameter type as verifyMobileNo, so a resend can reuse the original request
     * values.
     */
    Flow resendMobileOtp(VerifyMobileNoParams params);
    Flow verifyMobileNoNewPassword(VerifyMobileNoNewPasswordParams params);
}
