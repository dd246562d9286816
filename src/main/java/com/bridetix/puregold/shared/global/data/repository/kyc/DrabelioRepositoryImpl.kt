package com.bridetix.puregold.shared.global.data.repository.kyc

import storage.KeyValueCache
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import io.ktor.client.HttpClient
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.InitializeDrabelioResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.WalletDocument
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements KycRepository with one request per call, each run in a cold flow; the cache is stored
 * but never read by these methods.
 */
class DrabelioRepositoryImpl(
    private val cache: KeyValueCache,
    private val httpClient: HttpClient,
) : KycRepository {
    /**
     * Calling this only builds a cold flow; the flow block runs, and the request with it, each
     * time the result is collected, so collecting twice runs it twice.
     */
    override fun initializeDrabelio(body: InitializeDrabelioParams): Flow<ApiResult<BaseResponse<InitializeDrabelioResponse>>> =
        flow {
            // Because it runs inside the flow block, it runs in the collecting coroutine, and any
            // exception it throws surfaces from the caller's collect call.
            initializeDrabelioSafeRequest(
                httpClient,
                body,
            )
        }

    override fun getDrabelioStatus(): Flow<ApiResult<BaseResponse<WalletDocument>>> =
        flow {
            // Only the client is passed, since the status lookup takes no caller input.
            KycSafeRequestFlow(
                httpClient,
            )
        }

    /**
     * transactionId is passed through unchanged; blank or malformed values are not checked here.
     */
    override fun getDrabelioResult(transactionId: String): Flow<ApiResult<BaseResponse<CheckDrabelioKycResultResponse>>> =
        flow {
            // The built object is invoked with this, the flow's collector, so it can emit its
            // results straight into the returned flow.
            CheckDrabelioKycResultFlow(
                httpClient,
                transactionId,
            )(this)
        }
}
