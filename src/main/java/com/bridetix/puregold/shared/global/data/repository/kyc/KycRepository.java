package com.bridetix.puregold.shared.global.data.repository.kyc;

import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams;

import kotlinx.coroutines.flow.Flow;

/**
 * Drabelio identity verification steps, each exposed as a Flow.
 */
public interface KycRepository {
    Flow initializeDrabelio(InitializeDrabelioParams params);
    Flow getDrabelioStatus();
    /**
     * Takes a transaction reference, unlike getDrabelioStatus.
     */
    Flow getDrabelioResult(String trxn);
}
