/*
 * Serializable route object; it has no fields to serialize or pass.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteCategories
