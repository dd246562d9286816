/*
 * Serializable singleton route with no fields, identified only by its type.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteLinkLoyalCard
