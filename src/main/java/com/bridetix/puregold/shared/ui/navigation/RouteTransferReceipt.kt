/*
 * Serializable route value holding qrCode and pinToken strings, compared by value.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteTransferReceipt(
    val qrCode: String,
    val pinToken: String
)
