/*
 * Declares a field-free serializable singleton, so it passes no data along.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteConfirmationPin
