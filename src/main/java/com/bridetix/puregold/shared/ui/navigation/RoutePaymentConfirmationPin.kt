/*
 * Serializable data class; two instances are equal only when amount and merchant both match.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RoutePaymentConfirmationPin (val amount:String, val merchant:String)
