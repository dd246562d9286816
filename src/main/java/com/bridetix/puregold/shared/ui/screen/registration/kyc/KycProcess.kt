/*
 * Names the KYC steps; only pre-initialization carries a transaction ID and client configuration.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

sealed class KycProcess{
    data class ProcessPreInitializeKyc(
        val transactionId: String,
        val clientCfg: String
    ) : KycProcess()
    data object ProcessGetIDOptions : KycProcess()
}
