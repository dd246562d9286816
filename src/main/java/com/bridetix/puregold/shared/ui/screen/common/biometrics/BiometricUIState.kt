/*
 * Immutable snapshot of the biometric screen's token, challenge, loading flag and error text.
 */
package com.bridetix.puregold.shared.ui.screen.common.biometrics

data class BiometricUIState(
    val deviceToken: String? = null,
    val challenge: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
