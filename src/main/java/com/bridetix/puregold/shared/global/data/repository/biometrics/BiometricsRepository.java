package com.bridetix.puregold.shared.global.data.repository.biometrics;

import com.bridetix.puregold.shared.global.data.model.params.biometrics.DisableBiometricsParams;
import com.bridetix.puregold.shared.global.data.model.params.biometrics.EnableBiometricsParams;
import com.bridetix.puregold.shared.global.data.model.params.biometrics.GetBiometricTokenParams;

import kotlinx.coroutines.flow.Flow;

/**
 * Repository contract for biometric login; each call returns a cold Flow, so nothing runs until a
 * collector subscribes.
 */
public interface BiometricsRepository {
    Flow getBiometricToken(GetBiometricTokenParams params);
    Flow enableBiometrics(EnableBiometricsParams params);
    Flow disableBiometrics(DisableBiometricsParams params);
}
