/*
 * Implements BiometricsRepository by passing each biometric operation's params, with the injected
 * HttpClient, to a request helper.
 */
package com.bridetix.puregold.shared.global.data.repository.biometrics

import com.bridetix.puregold.shared.global.data.model.params.biometrics.DisableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.flow

class BiometricsRepositoryImpl(
    private val httpClient: HttpClient
) : BiometricsRepository {
    /**
     * The request sits inside a flow builder, so it runs only when the returned flow is collected,
     * and again on each collection.
     */
    override fun getBiometricToken(body: GetBiometricTokenParams) = flow {
        biometricTokenRequest(httpClient, params = body)
    }

    /**
     * Unlike the other two methods, this builds an EnableBiometricsRequestFlow and invokes it at
     * once, returning that call's result.
     */
    override fun enableBiometrics(body: EnableBiometricsParams) =
        EnableBiometricsRequestFlow(httpClient, body = body)()

    override fun disableBiometrics(body: DisableBiometricsParams) = flow {
        disableBiometricsRequest(httpClient, request = body)
    }
}
