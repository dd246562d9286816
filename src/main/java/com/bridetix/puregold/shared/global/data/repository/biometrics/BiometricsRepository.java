/*
 * Declares the biometric login operations. Each one takes its own params object and returns a Flow
 * that emits an ApiResult wrapping a BaseResponse of the matching response type. Results arrive
 * only when the Flow is collected, so these calls do not block. The interface sets no required
 * order between fetching a token and enabling or disabling biometrics.
 */
package com.bridetix.puregold.shared.global.data.repository.biometrics;

import com.bridetix.puregold.shared.global.data.model.params.biometrics.DisableBiometricsParams;
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams;
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams;

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.biometrics.DisableBiometricsResponse;
import com.bridetix.puregold.shared.global.data.model.response.biometrics.EnableBiometricsResponse;
import com.bridetix.puregold.shared.global.data.model.response.biometrics.GetBiometricTokenResponse;

import api.endpoints.ApiResult;

import kotlinx.coroutines.flow.Flow;

public interface BiometricsRepository {
    Flow<ApiResult<BaseResponse<GetBiometricTokenResponse>>> getBiometricToken(GetBiometricTokenParams params);
    Flow<ApiResult<BaseResponse<EnableBiometricsResponse>>> enableBiometrics(EnableBiometricsParams params);
    Flow<ApiResult<BaseResponse<DisableBiometricsResponse>>> disableBiometrics(DisableBiometricsParams params);
}
