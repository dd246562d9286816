/*
 * Serializable singleton route with no properties; every reference is one instance.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteWalletScanToPay
