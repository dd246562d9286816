/*
 * Serializable route object with no fields, so it carries no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteBillsPaymentBillers
