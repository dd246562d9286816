/*
 * Serializable singleton without properties, so it has no arguments to pass.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePWalletTransfer
