package com.bridetix.puregold.shared.global.data.repository.kyc

import cache.KeyValueCache
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.h_2

/**
 * Implements KycRepository by building one request object per call and passing it to h_2.x to get
 * a Flow; the cache is stored but never read by these methods.
 */
class DrabelioRepositoryImpl(
    private val cache: KeyValueCache,
    private val httpClient: HttpClient,
) : KycRepository {
    override fun initializeDrabelio(body: InitializeDrabelioParams): Flow =
        h_2.x(
            InitializeDrabelioSafeRequest(
                httpClient,
                null,
                body,
            ),
        )

    /**
     * Takes no parameters, unlike the other two calls.
     */
    override fun getDrabelioStatus(): Flow =
        h_2.x(
            KycSafeRequestFlow(
                httpClient,
                null,
            ),
        )

    /**
     * transactionId is passed through unchanged to select which result to check.
     */
    override fun getDrabelioResult(transactionId: String): Flow =
        h_2.x(
            CheckDrabelioKycResultFlow(
                httpClient,
                null,
                transactionId,
            ),
        )
}
