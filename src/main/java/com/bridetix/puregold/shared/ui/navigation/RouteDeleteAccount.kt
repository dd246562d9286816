/*
 * Declares a serializable singleton with no fields and no arguments to pass.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteDeleteAccount
