/*
 * Serializable data class whose only field, qrCode, is encoded with every instance; equality
 * compares that string.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable data class RouteScanToPayAmount(val qrCode: String)
