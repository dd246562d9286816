/*
 * Serializable object route with no arguments, distinct from RouteLinkLoyalCard.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteLoyaltyCard
