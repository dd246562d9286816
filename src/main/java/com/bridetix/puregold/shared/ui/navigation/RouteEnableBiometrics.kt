/*
 * A serializable singleton with no fields, so it passes no data along.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteEnableBiometrics
