/*
 * A Compose-facing contract: both calls are composables, and results arrive through callbacks
 * rather than return values. onSuccess receives two strings, and onFailure and onError receive one
 * each.
 */
package app.lorbeto

import androidx.compose.runtime.Composable

/**
 * Checks whether the device supports strong biometrics and opens the biometric prompt that signs
 * [openBiometrics]' data; [BiometricAuthManager] is the one in use.
 */
interface BiometricAuthenticator {
    @Composable
    fun checkDeviceCompatibility(onChecked: (canSupport: Boolean) -> Unit)

    @Composable
    fun openBiometrics(
        data: String?,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit,
        onError: (String) -> Unit
    )
}
