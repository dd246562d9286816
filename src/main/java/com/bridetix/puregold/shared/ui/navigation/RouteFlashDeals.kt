/*
 * Serializable singleton route with no arguments, so it carries no data.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteFlashDeals
