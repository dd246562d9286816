/*
 * Declares the log-in calls and the stored session. The remote calls return Flows of ApiResult
 * over BaseResponse. loginMobileNo and resetPassword both carry a LoginResponse, the type
 * saveLoginResponse stores and observeLogin emits, while clearSession removes the stored session.
 * verifyEmailAccess, validateEmailAccessOtp and checkMobileLinkEmail each take their own params
 * type.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostCheckMobileLinkEmailParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostValidateEmailAccessOtpParams
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyEmailAccessParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostCheckMobileLinkEmailResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostVerifyEmailAccessResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import kotlinx.coroutines.flow.Flow

/** Log-in by mobile number, e-mail access and password reset, and the stored log-in session. */
interface LoginRepository {
    fun verifyEmailAccess(body: PostVerifyEmailAccessParams): Flow<ApiResult<BaseResponse<PostVerifyEmailAccessResponse>>>

    fun loginMobileNo(body: LoginMobileNoParams): Flow<ApiResult<BaseResponse<LoginResponse>>>

    /**
     * Unit data, so only the ApiResult state tells success from failure.
     */
    fun validateEmailAccessOtp(body: PostValidateEmailAccessOtpParams): Flow<ApiResult<BaseResponse<Unit>>>

    fun resetPassword(body: NewPasswordParams): Flow<ApiResult<BaseResponse<LoginResponse>>>

    suspend fun saveLoginResponse(response: LoginResponse)

    suspend fun clearSession()

    /**
     * Nullable, so collectors must handle the case where no LoginResponse is stored.
     */
    fun observeLogin(): Flow<LoginResponse?>

    fun checkMobileLinkEmail(body: PostCheckMobileLinkEmailParams): Flow<ApiResult<BaseResponse<PostCheckMobileLinkEmailResponse>>>
}
