/*
 * Bundles three no-argument handlers, for back, enable and skip, into one value.
 */
package com.bridetix.puregold.shared.ui.screen.common.biometrics

data class BiometricCallback(
    val onBackPressed: () -> Unit,
    val onClickEnable: () -> Unit,
    val onClickSkip: () -> Unit,
)
