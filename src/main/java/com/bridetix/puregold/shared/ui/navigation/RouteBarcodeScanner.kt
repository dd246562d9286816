/*
 * Serializable object naming the barcode scanner screen as a navigation destination.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteBarcodeScanner
