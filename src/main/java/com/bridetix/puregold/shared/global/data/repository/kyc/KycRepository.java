package com.bridetix.puregold.shared.global.data.repository.kyc;

import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams;

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.InitializeDrabelioResponse;
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.WalletDocument;
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse;

import api.endpoints.ApiResult;

import kotlinx.coroutines.flow.Flow;

/**
 * Drabelio identity verification steps, each exposed as a Flow.
 */
public interface KycRepository {
    Flow<ApiResult<BaseResponse<InitializeDrabelioResponse>>> initializeDrabelio(InitializeDrabelioParams params);
    Flow<ApiResult<BaseResponse<WalletDocument>>> getDrabelioStatus();
    /**
     * Takes a transaction reference, unlike getDrabelioStatus.
     */
    Flow<ApiResult<BaseResponse<CheckDrabelioKycResultResponse>>> getDrabelioResult(String trxn);
}
