/*
 * Serializable object with no state, so its encoding holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSelfCheckout
