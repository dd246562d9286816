/*
 * Serializable singleton with no fields, so its encoded form carries no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSallyChat
