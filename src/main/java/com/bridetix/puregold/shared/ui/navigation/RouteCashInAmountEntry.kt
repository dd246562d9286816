/*
 * Serializable route object with no fields, so it takes no amount.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteCashInAmountEntry
