/*
 * Serializable object without fields, so its encoded form holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSplash
