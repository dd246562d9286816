/*
 * Serializable singleton with no fields, so every encoding carries only its type.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePIN
