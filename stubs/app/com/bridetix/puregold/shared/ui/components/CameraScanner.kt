package com.bridetix.puregold.shared.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stand-in for the camera QR scanner, a device this build has no camera for: instead of reading a
 * code through the camera it takes the code typed in (TextFieldScanner) and hands it to onScanned
 * as if it had been scanned.
 */
@Composable
fun CameraScanner(
    modifier: Modifier,
    onScanned: (String) -> Unit,
    onFailure: (String) -> Unit,
    onCancel: () -> Unit,
) = TextFieldScanner(modifier, onScanned, onCancel, onFailure, onFailure)
