/*
 * Declares the account's PIN and policy operations as suspend functions that return an ApiResult
 * wrapping a BaseResponse directly. A caller therefore awaits one result per call instead of
 * collecting a Flow. Only getAccountEvents is a Flow, and it carries the wallet details. Every
 * params argument is nullable, so an implementation can be handed null when a caller has none.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.account

import api.endpoints.ApiResult
import app.wallet.response.GetWalletPrivacyPolicyResponse
import app.wallet.response.GetWalletTermsAndConditionsResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.ChangeWalletPINParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.AuthenticatePINResponse
import kotlinx.coroutines.flow.Flow

/**
 * The wallet account: its PIN and policies on the server, its details from the local cache (the
 * Kotlin form of AccountRepository.java, whose Continuation methods a Kotlin suspend function
 * can't override).
 */
interface AccountRepository {
    fun getAccountEvents(): Flow<PWalletDetailsModel?>
    /**
     * The payload type is Unit, so the caller reads only the outcome and gets no data back.
     */
    suspend fun createWalletPin(params: CreateWalletPinParams?): ApiResult<BaseResponse<Unit>>
    suspend fun authenticatePin(params: AuthenticatePINParams?): ApiResult<BaseResponse<AuthenticatePINResponse>>
    suspend fun changeWalletPin(params: ChangeWalletPINParams?): ApiResult<BaseResponse<Unit>>
    suspend fun getWalletPrivacyPolicy(): ApiResult<BaseResponse<GetWalletPrivacyPolicyResponse>>
    suspend fun getWalletTermsAndConditions(): ApiResult<BaseResponse<GetWalletTermsAndConditionsResponse>>
}
