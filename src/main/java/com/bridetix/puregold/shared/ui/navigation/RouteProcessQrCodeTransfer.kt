/*
 * Serializable route carrying one required non-null qrCode string field.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteProcessQrCodeTransfer(val qrCode: String)
