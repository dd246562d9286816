/*
 * Serializable singleton with no arguments; it is shared as one instance everywhere.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSubCategory
