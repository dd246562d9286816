/*
 * Serializable route object with no state, so search starts with no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteBillsPaymentSearch
