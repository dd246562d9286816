/*
 * Declares the three Drabelio calls, each a Flow of ApiResult over BaseResponse:
 * initializeDrabelio sends InitializeDrabelioParams, getDrabelioStatus takes no argument, and
 * getDrabelioResult fetches the result for one transaction id.
 */
package com.bridetix.puregold.shared.global.data.repository.kyc

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.InitializeDrabelioResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.WalletDocument
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse
import kotlinx.coroutines.flow.Flow

/**
 * Drabelio identity verification steps, each exposed as a Flow.
 */
interface KycRepository {
    fun initializeDrabelio(params: InitializeDrabelioParams): Flow<ApiResult<BaseResponse<InitializeDrabelioResponse>>>
    /**
     * Its data is a WalletDocument, a different shape from getDrabelioResult's
     * CheckDrabelioKycResultResponse, so the two results are handled apart.
     */
    fun getDrabelioStatus(): Flow<ApiResult<BaseResponse<WalletDocument>>>

    /**
     * Takes a transaction reference, unlike getDrabelioStatus.
     */
    fun getDrabelioResult(transactionId: String): Flow<ApiResult<BaseResponse<CheckDrabelioKycResultResponse>>>
}
