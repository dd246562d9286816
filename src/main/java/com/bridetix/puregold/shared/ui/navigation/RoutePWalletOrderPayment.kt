/*
 * Serializable pair of strings; amount stays text, so nothing here parses or checks it.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RoutePWalletOrderPayment(val transaction:String, val amount:String)
