/*
 * Serializable singleton route that takes no arguments and holds no state.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteGenerateQRPayment
