/*
 * Parameterless serializable singleton acting as one fixed route key.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteReceiveMoneyQR
