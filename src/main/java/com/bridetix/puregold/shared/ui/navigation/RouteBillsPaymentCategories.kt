/*
 * Serializable singleton route; it passes no data to its destination.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteBillsPaymentCategories
