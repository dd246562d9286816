/*
 * Serializable singleton holding no data, so each use serializes identically.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePLoan
